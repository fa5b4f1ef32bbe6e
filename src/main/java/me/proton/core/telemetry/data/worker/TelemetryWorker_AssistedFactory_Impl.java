/*
 * Implements the assisted factory for TelemetryWorker by forwarding the runtime Context and
 * WorkerParameters to TelemetryWorker_Factory, which adds the injected dependency.
 */
package me.proton.core.telemetry.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TelemetryWorker_AssistedFactory_Impl implements TelemetryWorker_AssistedFactory {
  private final TelemetryWorker_Factory delegateFactory;

  TelemetryWorker_AssistedFactory_Impl(TelemetryWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TelemetryWorker create(Context context, WorkerParameters parameters) {
    return delegateFactory.get(context, parameters);
  }

  public static Provider<TelemetryWorker_AssistedFactory> create(
      TelemetryWorker_Factory delegateFactory) {
    // Wraps one impl instance in an InstanceFactory so it can be handed out wherever a Provider of
    // the assisted factory is expected.
    return InstanceFactory.create(new TelemetryWorker_AssistedFactory_Impl(delegateFactory));
  }
}
