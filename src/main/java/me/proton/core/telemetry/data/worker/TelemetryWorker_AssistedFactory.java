/*
 * Declares the Dagger assisted factory type that builds TelemetryWorker from a Context and
 * WorkerParameters.
 */
package me.proton.core.telemetry.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface TelemetryWorker_AssistedFactory extends WorkerAssistedFactory<TelemetryWorker> {
}
