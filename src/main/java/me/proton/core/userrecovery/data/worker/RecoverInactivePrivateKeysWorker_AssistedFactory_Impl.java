/*
 * Implements the worker assisted factory by handing each create call to a
 * RecoverInactivePrivateKeysWorker_Factory, which adds the use-case dependency.
 */
package me.proton.core.userrecovery.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class RecoverInactivePrivateKeysWorker_AssistedFactory_Impl implements RecoverInactivePrivateKeysWorker_AssistedFactory {
  private final RecoverInactivePrivateKeysWorker_Factory delegateFactory;

  RecoverInactivePrivateKeysWorker_AssistedFactory_Impl(
      RecoverInactivePrivateKeysWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RecoverInactivePrivateKeysWorker create(Context appContext,
      WorkerParameters workerParams) {
    // The run-time context and parameters pass straight through; the delegate constructs a new
    // worker on every call, so no worker is shared between runs.
    return delegateFactory.get(appContext, workerParams);
  }

  /**
   * Wraps a single instance in a provider for the dependency graph; the constructor is
   * package-private, so code outside this package obtains the factory here.
   */
  public static Provider<RecoverInactivePrivateKeysWorker_AssistedFactory> create(
      RecoverInactivePrivateKeysWorker_Factory delegateFactory) {
    return InstanceFactory.create(new RecoverInactivePrivateKeysWorker_AssistedFactory_Impl(delegateFactory));
  }
}
