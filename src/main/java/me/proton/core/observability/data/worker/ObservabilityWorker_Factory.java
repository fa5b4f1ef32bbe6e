/*
 * Builds ObservabilityWorker from two runtime arguments, the application Context and
 * WorkerParameters, plus a ProcessObservabilityEvents taken from an injected provider. It does not
 * implement Factory because its get needs those runtime arguments.
 * ObservabilityWorker_AssistedFactory_Impl.create forwards its parameters here.
 */
package me.proton.core.observability.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import me.proton.core.observability.domain.usecase.ProcessObservabilityEvents;

public final class ObservabilityWorker_Factory {
  private final Provider<ProcessObservabilityEvents> processObservabilityEventsProvider;

  public ObservabilityWorker_Factory(
      Provider<ProcessObservabilityEvents> processObservabilityEventsProvider) {
    this.processObservabilityEventsProvider = processObservabilityEventsProvider;
  }

  public ObservabilityWorker get(Context appContext, WorkerParameters params) {
    // Only ProcessObservabilityEvents comes from the injected provider. The context and params
    // pass through unchanged, in the order the constructor expects.
    return newInstance(appContext, params, processObservabilityEventsProvider.get());
  }

  public static ObservabilityWorker_Factory create(
      Provider<ProcessObservabilityEvents> processObservabilityEventsProvider) {
    return new ObservabilityWorker_Factory(processObservabilityEventsProvider);
  }

  public static ObservabilityWorker newInstance(Context appContext, WorkerParameters params,
      ProcessObservabilityEvents processObservabilityEvents) {
    return new ObservabilityWorker(appContext, params, processObservabilityEvents);
  }
}
