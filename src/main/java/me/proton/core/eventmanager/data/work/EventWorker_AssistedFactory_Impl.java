/*
 * Implements EventWorker_AssistedFactory by forwarding the run-time Context and WorkerParameters
 * to EventWorker_Factory, which adds the injected EventManagerProvider. The static create wraps
 * one instance in an InstanceFactory, so the returned Provider always yields that same adapter.
 */
package me.proton.core.eventmanager.data.work;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class EventWorker_AssistedFactory_Impl implements EventWorker_AssistedFactory {
  private final EventWorker_Factory delegateFactory;

  EventWorker_AssistedFactory_Impl(EventWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public EventWorker create(Context context, WorkerParameters workerParameters) {
    // Only the context and parameters come from the caller, and the delegate resolves everything
    // else on each call.
    return delegateFactory.get(context, workerParameters);
  }

  /**
   * Used by wiring code to register this adapter as the assisted factory for EventWorker.
   */
  public static Provider<EventWorker_AssistedFactory> create(
      EventWorker_Factory delegateFactory) {
    return InstanceFactory.create(new EventWorker_AssistedFactory_Impl(delegateFactory));
  }
}
