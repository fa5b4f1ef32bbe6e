package me.proton.core.push.data.remote.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Implements FetchPushesWorker_AssistedFactory by passing each create(appContext, workerParams)
 * call to a FetchPushesWorker_Factory. That factory supplies the injected FetchPushesRemote use
 * case.
 */
public final class FetchPushesWorker_AssistedFactory_Impl implements FetchPushesWorker_AssistedFactory {
  private final FetchPushesWorker_Factory delegateFactory;

  FetchPushesWorker_AssistedFactory_Impl(FetchPushesWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FetchPushesWorker create(Context appContext, WorkerParameters workerParams) {
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<FetchPushesWorker_AssistedFactory> create(
      FetchPushesWorker_Factory delegateFactory) {
    // InstanceFactory holds a single Impl object, so each get() on the returned Provider yields
    // that same factory.
    return InstanceFactory.create(new FetchPushesWorker_AssistedFactory_Impl(delegateFactory));
  }
}
