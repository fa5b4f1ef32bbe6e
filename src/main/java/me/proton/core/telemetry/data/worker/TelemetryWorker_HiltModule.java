/*
 * Registers the TelemetryWorker assisted factory in a string-keyed Dagger map of worker factories.
 */
package me.proton.core.telemetry.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface TelemetryWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("me.proton.core.telemetry.data.worker.TelemetryWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(TelemetryWorker_AssistedFactory factory);
}
