/*
 * Implements the FetchUnleashTogglesWorker assisted factory by forwarding each create(Context,
 * WorkerParameters) call to a FetchUnleashTogglesWorker_Factory, which adds the injected use case.
 */
package me.proton.core.featureflag.data.remote.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FetchUnleashTogglesWorker_AssistedFactory_Impl implements FetchUnleashTogglesWorker_AssistedFactory {
  private final FetchUnleashTogglesWorker_Factory delegateFactory;

  FetchUnleashTogglesWorker_AssistedFactory_Impl(
      FetchUnleashTogglesWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FetchUnleashTogglesWorker create(Context ctx, WorkerParameters param) {
    return delegateFactory.get(ctx, param);
  }

  public static Provider<FetchUnleashTogglesWorker_AssistedFactory> create(
      FetchUnleashTogglesWorker_Factory delegateFactory) {
    // A single implementation is wrapped in an InstanceFactory, so every lookup through the
    // returned Provider yields that same object.
    return InstanceFactory.create(new FetchUnleashTogglesWorker_AssistedFactory_Impl(delegateFactory));
  }
}
