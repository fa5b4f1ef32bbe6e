/*
 * Builds FetchUnleashTogglesWorker instances that need both runtime arguments and an injected
 * FetchUnleashTogglesRemote. get(ctx, param) takes the Context and WorkerParameters from the
 * caller and the use case from a stored provider, then calls newInstance.
 */
package me.proton.core.featureflag.data.remote.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import me.proton.core.featureflag.domain.usecase.FetchUnleashTogglesRemote;

public final class FetchUnleashTogglesWorker_Factory {
  private final Provider<FetchUnleashTogglesRemote> fetchUnleashTogglesRemoteProvider;

  public FetchUnleashTogglesWorker_Factory(
      Provider<FetchUnleashTogglesRemote> fetchUnleashTogglesRemoteProvider) {
    this.fetchUnleashTogglesRemoteProvider = fetchUnleashTogglesRemoteProvider;
  }

  public FetchUnleashTogglesWorker get(Context ctx, WorkerParameters param) {
    // The use case is taken from the provider when each worker is created, one call per worker,
    // not once when the factory is made.
    return newInstance(ctx, param, fetchUnleashTogglesRemoteProvider.get());
  }

  public static FetchUnleashTogglesWorker_Factory create(
      Provider<FetchUnleashTogglesRemote> fetchUnleashTogglesRemoteProvider) {
    return new FetchUnleashTogglesWorker_Factory(fetchUnleashTogglesRemoteProvider);
  }

  public static FetchUnleashTogglesWorker newInstance(Context ctx, WorkerParameters param,
      FetchUnleashTogglesRemote fetchUnleashTogglesRemote) {
    return new FetchUnleashTogglesWorker(ctx, param, fetchUnleashTogglesRemote);
  }
}
