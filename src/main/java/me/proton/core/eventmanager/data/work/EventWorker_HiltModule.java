/*
 * Registers EventWorker's assisted factory in a Dagger map of worker factories keyed by string, so
 * the worker factory can look it up by class name.
 */
package me.proton.core.eventmanager.data.work;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface EventWorker_HiltModule {
  /**
   * The string key is EventWorker's fully qualified class name, which is the name used to find
   * this factory.
   */
  @Binds
  @IntoMap
  @StringKey("me.proton.core.eventmanager.data.work.EventWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(EventWorker_AssistedFactory factory);
}
