/*
 * Implements the assisted worker factory by forwarding each create call, with the runtime Context
 * and WorkerParameters, to UpdateUserSettingsWorker_Factory, which adds the injected remote update
 * use case and repository.
 */
package me.proton.core.usersettings.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * A factory for injecting a {@link UpdateUserSettingsWorker} inside a Hilt or Dagger component.
 */
public final class UpdateUserSettingsWorker_AssistedFactory_Impl implements UpdateUserSettingsWorker_AssistedFactory {
  private final UpdateUserSettingsWorker_Factory delegateFactory;

  UpdateUserSettingsWorker_AssistedFactory_Impl(UpdateUserSettingsWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UpdateUserSettingsWorker create(Context context, WorkerParameters workerParams) {
    return delegateFactory.get(context, workerParams);
  }

  public static Provider<UpdateUserSettingsWorker_AssistedFactory> create(
      UpdateUserSettingsWorker_Factory delegateFactory) {
    // Wraps one instance in an InstanceFactory, so every get on the returned Provider yields that
    // same object rather than a new one.
    return InstanceFactory.create(new UpdateUserSettingsWorker_AssistedFactory_Impl(delegateFactory));
  }
}
