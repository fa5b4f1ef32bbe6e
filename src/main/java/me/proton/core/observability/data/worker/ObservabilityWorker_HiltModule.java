/*
 * Adds the ObservabilityWorker assisted factory to a Dagger map of worker factories.
 */
package me.proton.core.observability.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface ObservabilityWorker_HiltModule {
  /**
   * The map key is the worker's fully qualified class name, so renaming or moving the class means
   * changing this string as well.
   */
  @Binds
  @IntoMap
  @StringKey("me.proton.core.observability.data.worker.ObservabilityWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      ObservabilityWorker_AssistedFactory factory);
}
