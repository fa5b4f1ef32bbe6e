/*
 * Builds FetchFeatureIdsWorker instances that need both runtime arguments and an injected
 * FetchFeatureIdsRemote. get(ctx, param) takes the Context and WorkerParameters from the caller
 * and the use case from a stored provider, then calls newInstance.
 */
package me.proton.core.featureflag.data.remote.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import me.proton.core.featureflag.domain.usecase.FetchFeatureIdsRemote;

public final class FetchFeatureIdsWorker_Factory {
  private final Provider<FetchFeatureIdsRemote> fetchFeatureIdsRemoteProvider;

  public FetchFeatureIdsWorker_Factory(
      Provider<FetchFeatureIdsRemote> fetchFeatureIdsRemoteProvider) {
    this.fetchFeatureIdsRemoteProvider = fetchFeatureIdsRemoteProvider;
  }

  public FetchFeatureIdsWorker get(Context ctx, WorkerParameters param) {
    // The use case is taken from the provider when each worker is created, one call per worker,
    // not once when the factory is made.
    return newInstance(ctx, param, fetchFeatureIdsRemoteProvider.get());
  }

  public static FetchFeatureIdsWorker_Factory create(
      Provider<FetchFeatureIdsRemote> fetchFeatureIdsRemoteProvider) {
    return new FetchFeatureIdsWorker_Factory(fetchFeatureIdsRemoteProvider);
  }

  public static FetchFeatureIdsWorker newInstance(Context ctx, WorkerParameters param,
      FetchFeatureIdsRemote fetchFeatureIdsRemote) {
    return new FetchFeatureIdsWorker(ctx, param, fetchFeatureIdsRemote);
  }
}
