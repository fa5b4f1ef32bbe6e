/*
 * Implements the worker assisted factory by forwarding each create call to a
 * SetRecoverySecretWorker_Factory, which supplies the worker's two injected use cases.
 */
package me.proton.core.userrecovery.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SetRecoverySecretWorker_AssistedFactory_Impl implements SetRecoverySecretWorker_AssistedFactory {
  private final SetRecoverySecretWorker_Factory delegateFactory;

  SetRecoverySecretWorker_AssistedFactory_Impl(
      SetRecoverySecretWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SetRecoverySecretWorker create(Context appContext, WorkerParameters workerParams) {
    // Context and parameters pass through unchanged; a new worker is constructed on every call.
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<SetRecoverySecretWorker_AssistedFactory> create(
      SetRecoverySecretWorker_Factory delegateFactory) {
    // Wraps one instance in a provider for the graph; the package-private constructor makes this
    // the entry point outside the package.
    return InstanceFactory.create(new SetRecoverySecretWorker_AssistedFactory_Impl(delegateFactory));
  }
}
