/*
 * Builds TelemetryRemoteDataSourceImpl objects around an ApiProvider taken from a Provider;
 * create() and the constructor only store that provider.
 */
package me.proton.core.telemetry.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.network.data.ApiProvider;

public final class TelemetryRemoteDataSourceImpl_Factory implements Factory<TelemetryRemoteDataSourceImpl> {
  private final Provider<ApiProvider> apiProvider;

  public TelemetryRemoteDataSourceImpl_Factory(Provider<ApiProvider> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TelemetryRemoteDataSourceImpl get() {
    return newInstance(apiProvider.get());
  }

  public static TelemetryRemoteDataSourceImpl_Factory create(Provider<ApiProvider> apiProvider) {
    return new TelemetryRemoteDataSourceImpl_Factory(apiProvider);
  }

  /**
   * Skips the Provider and wraps an ApiProvider the caller already holds; get() routes through
   * here so construction happens in one place.
   */
  public static TelemetryRemoteDataSourceImpl newInstance(ApiProvider apiProvider) {
    return new TelemetryRemoteDataSourceImpl(apiProvider);
  }
}
