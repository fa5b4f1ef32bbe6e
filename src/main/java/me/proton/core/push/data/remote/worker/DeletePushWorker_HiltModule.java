/*
 * Registers DeletePushWorker's assisted factory in a Dagger map of WorkerAssistedFactory entries,
 * keyed by a class-name string.
 */
package me.proton.core.push.data.remote.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface DeletePushWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("me.proton.core.push.data.remote.worker.DeletePushWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(DeletePushWorker_AssistedFactory factory);
}
