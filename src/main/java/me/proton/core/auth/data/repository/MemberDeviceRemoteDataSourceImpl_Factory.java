/*
 * Produces MemberDeviceRemoteDataSourceImpl objects from the ApiProvider supplied by a provider
 * stored at construction. Every get() reads that provider and builds a new data source.
 */
package me.proton.core.auth.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.network.data.ApiProvider;

public final class MemberDeviceRemoteDataSourceImpl_Factory implements Factory<MemberDeviceRemoteDataSourceImpl> {
  /**
   * This field is named providerProvider because it provides the ApiProvider.
   */
  private final Provider<ApiProvider> providerProvider;

  public MemberDeviceRemoteDataSourceImpl_Factory(Provider<ApiProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  @Override
  public MemberDeviceRemoteDataSourceImpl get() {
    // A new data source is built on every call.
    return newInstance(providerProvider.get());
  }

  public static MemberDeviceRemoteDataSourceImpl_Factory create(
      Provider<ApiProvider> providerProvider) {
    return new MemberDeviceRemoteDataSourceImpl_Factory(providerProvider);
  }

  /**
   * Static shortcut for callers that already hold an ApiProvider.
   */
  public static MemberDeviceRemoteDataSourceImpl newInstance(ApiProvider provider) {
    return new MemberDeviceRemoteDataSourceImpl(provider);
  }
}
