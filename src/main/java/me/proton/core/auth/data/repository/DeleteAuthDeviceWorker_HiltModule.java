/*
 * Adds the DeleteAuthDeviceWorker assisted factory to a map of worker factories keyed by class
 * name.
 */
package me.proton.core.auth.data.repository;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface DeleteAuthDeviceWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("me.proton.core.auth.data.repository.DeleteAuthDeviceWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      DeleteAuthDeviceWorker_AssistedFactory factory);
}
