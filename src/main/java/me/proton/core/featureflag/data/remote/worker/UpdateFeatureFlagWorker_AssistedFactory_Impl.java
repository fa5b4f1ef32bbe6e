/*
 * Implements the UpdateFeatureFlagWorker assisted factory by forwarding each create(Context,
 * WorkerParameters) call to an UpdateFeatureFlagWorker_Factory, which adds the injected data
 * sources.
 */
package me.proton.core.featureflag.data.remote.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UpdateFeatureFlagWorker_AssistedFactory_Impl implements UpdateFeatureFlagWorker_AssistedFactory {
  private final UpdateFeatureFlagWorker_Factory delegateFactory;

  UpdateFeatureFlagWorker_AssistedFactory_Impl(UpdateFeatureFlagWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UpdateFeatureFlagWorker create(Context ctx, WorkerParameters param) {
    return delegateFactory.get(ctx, param);
  }

  public static Provider<UpdateFeatureFlagWorker_AssistedFactory> create(
      UpdateFeatureFlagWorker_Factory delegateFactory) {
    // A single implementation is wrapped in an InstanceFactory, so every lookup through the
    // returned Provider yields that same object.
    return InstanceFactory.create(new UpdateFeatureFlagWorker_AssistedFactory_Impl(delegateFactory));
  }
}
