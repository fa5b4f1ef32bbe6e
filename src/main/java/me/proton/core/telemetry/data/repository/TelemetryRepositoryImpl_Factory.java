/*
 * Builds TelemetryRepositoryImpl objects from a local and a remote telemetry data source, each
 * supplied by its own Provider. Nothing is resolved when the factory is created; get() fetches
 * both and passes them to newInstance, which calls the constructor.
 */
package me.proton.core.telemetry.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.telemetry.domain.repository.TelemetryLocalDataSource;
import me.proton.core.telemetry.domain.repository.TelemetryRemoteDataSource;

public final class TelemetryRepositoryImpl_Factory implements Factory<TelemetryRepositoryImpl> {
  private final Provider<TelemetryLocalDataSource> localDataSourceProvider;

  private final Provider<TelemetryRemoteDataSource> remoteDataSourceProvider;

  public TelemetryRepositoryImpl_Factory(Provider<TelemetryLocalDataSource> localDataSourceProvider,
      Provider<TelemetryRemoteDataSource> remoteDataSourceProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public TelemetryRepositoryImpl get() {
    // Local is resolved before remote, matching the constructor's parameter order, and each call
    // yields a new repository.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get());
  }

  public static TelemetryRepositoryImpl_Factory create(
      Provider<TelemetryLocalDataSource> localDataSourceProvider,
      Provider<TelemetryRemoteDataSource> remoteDataSourceProvider) {
    return new TelemetryRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider);
  }

  /**
   * Callers that already hold both sources can build a repository here without going through
   * Providers.
   */
  public static TelemetryRepositoryImpl newInstance(TelemetryLocalDataSource localDataSource,
      TelemetryRemoteDataSource remoteDataSource) {
    return new TelemetryRepositoryImpl(localDataSource, remoteDataSource);
  }
}
