/*
 * Builds PushRemoteDataSourceImpl objects around an ApiProvider. get() resolves one from the
 * stored Provider when it runs, and newInstance passes it to the constructor, giving a new
 * instance per call.
 */
package me.proton.core.push.data.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.network.data.ApiProvider;

public final class PushRemoteDataSourceImpl_Factory implements Factory<PushRemoteDataSourceImpl> {
  /**
   * This field holds a Provider that yields an ApiProvider, not an ApiProvider itself.
   */
  private final Provider<ApiProvider> apiProvider;

  public PushRemoteDataSourceImpl_Factory(Provider<ApiProvider> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PushRemoteDataSourceImpl get() {
    return newInstance(apiProvider.get());
  }

  public static PushRemoteDataSourceImpl_Factory create(Provider<ApiProvider> apiProvider) {
    return new PushRemoteDataSourceImpl_Factory(apiProvider);
  }

  public static PushRemoteDataSourceImpl newInstance(ApiProvider apiProvider) {
    return new PushRemoteDataSourceImpl(apiProvider);
  }
}
