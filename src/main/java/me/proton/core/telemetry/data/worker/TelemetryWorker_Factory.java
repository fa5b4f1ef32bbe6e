/*
 * Constructs TelemetryWorker instances that mix per-run arguments, a Context and WorkerParameters
 * passed by the caller, with a ProcessTelemetryEvents use case drawn from a Provider. It offers no
 * argument-free get(), so every caller must supply those two values.
 */
package me.proton.core.telemetry.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

import me.proton.core.telemetry.domain.usecase.ProcessTelemetryEvents;

public final class TelemetryWorker_Factory {
  private final Provider<ProcessTelemetryEvents> processTelemetryEventsProvider;

  public TelemetryWorker_Factory(Provider<ProcessTelemetryEvents> processTelemetryEventsProvider) {
    this.processTelemetryEventsProvider = processTelemetryEventsProvider;
  }

  public TelemetryWorker get(Context appContext, WorkerParameters params) {
    // The use case is fetched on every call, so each worker gets whatever the provider returns at
    // that moment.
    return newInstance(appContext, params, processTelemetryEventsProvider.get());
  }

  public static TelemetryWorker_Factory create(
      Provider<ProcessTelemetryEvents> processTelemetryEventsProvider) {
    return new TelemetryWorker_Factory(processTelemetryEventsProvider);
  }

  public static TelemetryWorker newInstance(Context appContext, WorkerParameters params,
      ProcessTelemetryEvents processTelemetryEvents) {
    return new TelemetryWorker(appContext, params, processTelemetryEvents);
  }
}
