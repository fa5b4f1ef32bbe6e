/*
 * Implements the FetchFeatureIdsWorker assisted factory by forwarding each create(Context,
 * WorkerParameters) call to a FetchFeatureIdsWorker_Factory, which adds the injected use case.
 */
package me.proton.core.featureflag.data.remote.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FetchFeatureIdsWorker_AssistedFactory_Impl implements FetchFeatureIdsWorker_AssistedFactory {
  private final FetchFeatureIdsWorker_Factory delegateFactory;

  FetchFeatureIdsWorker_AssistedFactory_Impl(FetchFeatureIdsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FetchFeatureIdsWorker create(Context ctx, WorkerParameters param) {
    return delegateFactory.get(ctx, param);
  }

  public static Provider<FetchFeatureIdsWorker_AssistedFactory> create(
      FetchFeatureIdsWorker_Factory delegateFactory) {
    // A single implementation is wrapped in an InstanceFactory, so every lookup through the
    // returned Provider yields that same object.
    return InstanceFactory.create(new FetchFeatureIdsWorker_AssistedFactory_Impl(delegateFactory));
  }
}
