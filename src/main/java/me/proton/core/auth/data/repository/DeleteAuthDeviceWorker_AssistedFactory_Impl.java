/*
 * Implements the worker's assisted factory by passing the Context and WorkerParameters it receives
 * at run time to DeleteAuthDeviceWorker_Factory, which adds the injected dependency.
 */
package me.proton.core.auth.data.repository;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DeleteAuthDeviceWorker_AssistedFactory_Impl implements DeleteAuthDeviceWorker_AssistedFactory {
  private final DeleteAuthDeviceWorker_Factory delegateFactory;

  DeleteAuthDeviceWorker_AssistedFactory_Impl(DeleteAuthDeviceWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DeleteAuthDeviceWorker create(Context context,
      WorkerParameters parameters) {
    // The run-time arguments go straight to the delegate, which fetches the injected use case from
    // its provider on each call.
    return delegateFactory.get(context, parameters);
  }

  public static Provider<DeleteAuthDeviceWorker_AssistedFactory> create(
      DeleteAuthDeviceWorker_Factory delegateFactory) {
    // The result is a provider that always returns this one wrapper object.
    return InstanceFactory.create(new DeleteAuthDeviceWorker_AssistedFactory_Impl(delegateFactory));
  }
}
