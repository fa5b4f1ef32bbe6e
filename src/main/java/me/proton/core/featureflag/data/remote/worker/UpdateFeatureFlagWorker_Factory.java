/*
 * Builds UpdateFeatureFlagWorker instances by combining the caller's Context and WorkerParameters
 * with a FeatureFlagRemoteDataSource and a FeatureFlagLocalDataSource drawn from stored providers.
 * get(ctx, param) reads both providers and hands all four values to newInstance, which calls the
 * worker constructor in the order context, parameters, remote, local.
 */
package me.proton.core.featureflag.data.remote.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import me.proton.core.featureflag.domain.repository.FeatureFlagLocalDataSource;
import me.proton.core.featureflag.domain.repository.FeatureFlagRemoteDataSource;

public final class UpdateFeatureFlagWorker_Factory {
  private final Provider<FeatureFlagRemoteDataSource> remoteDataSourceProvider;

  private final Provider<FeatureFlagLocalDataSource> localDataSourceProvider;

  public UpdateFeatureFlagWorker_Factory(
      Provider<FeatureFlagRemoteDataSource> remoteDataSourceProvider,
      Provider<FeatureFlagLocalDataSource> localDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  public UpdateFeatureFlagWorker get(Context ctx, WorkerParameters param) {
    // Both data sources are requested on every call, so each new worker gets whatever instance its
    // provider returns at that moment.
    return newInstance(ctx, param, remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static UpdateFeatureFlagWorker_Factory create(
      Provider<FeatureFlagRemoteDataSource> remoteDataSourceProvider,
      Provider<FeatureFlagLocalDataSource> localDataSourceProvider) {
    return new UpdateFeatureFlagWorker_Factory(remoteDataSourceProvider, localDataSourceProvider);
  }

  public static UpdateFeatureFlagWorker newInstance(Context ctx, WorkerParameters param,
      FeatureFlagRemoteDataSource remoteDataSource,
      FeatureFlagLocalDataSource localDataSource) {
    return new UpdateFeatureFlagWorker(ctx, param, remoteDataSource, localDataSource);
  }
}
