/*
 * Registers FetchPushesWorker's assisted factory in a Dagger map of WorkerAssistedFactory entries,
 * keyed by a class-name string.
 */
package me.proton.core.push.data.remote.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface FetchPushesWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("me.proton.core.push.data.remote.worker.FetchPushesWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(FetchPushesWorker_AssistedFactory factory);
}
