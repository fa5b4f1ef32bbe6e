/*
 * Builds FetchPushesWorker instances from the caller's Context and WorkerParameters plus a
 * FetchPushesRemote read from an injected provider. Because get takes those call-time arguments,
 * it is not a plain Factory. FetchPushesWorker_AssistedFactory_Impl forwards its create calls to
 * get.
 */
package me.proton.core.push.data.remote.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import me.proton.core.push.domain.usecase.FetchPushesRemote;

public final class FetchPushesWorker_Factory {
  private final Provider<FetchPushesRemote> fetchPushesRemoteProvider;

  public FetchPushesWorker_Factory(Provider<FetchPushesRemote> fetchPushesRemoteProvider) {
    this.fetchPushesRemoteProvider = fetchPushesRemoteProvider;
  }

  public FetchPushesWorker get(Context appContext, WorkerParameters workerParams) {
    // The use case is resolved on every call and placed after the two runtime arguments, matching
    // the worker constructor's order.
    return newInstance(appContext, workerParams, fetchPushesRemoteProvider.get());
  }

  public static FetchPushesWorker_Factory create(
      Provider<FetchPushesRemote> fetchPushesRemoteProvider) {
    return new FetchPushesWorker_Factory(fetchPushesRemoteProvider);
  }

  public static FetchPushesWorker newInstance(Context appContext, WorkerParameters workerParams,
      FetchPushesRemote fetchPushesRemote) {
    return new FetchPushesWorker(appContext, workerParams, fetchPushesRemote);
  }
}
