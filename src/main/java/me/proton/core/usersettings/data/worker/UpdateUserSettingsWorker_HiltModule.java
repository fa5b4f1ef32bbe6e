/*
 * Registers the UpdateUserSettingsWorker assisted factory in a Dagger map of worker factories,
 * keyed by a class-name string.
 */
package me.proton.core.usersettings.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

/**
 * Hilt module that binds the AssistedFactory for {@link UpdateUserSettingsWorker}.
 */
@dagger.Module
public interface UpdateUserSettingsWorker_HiltModule {
  /**
   * Renaming or moving the worker class without updating this string leaves the key out of step
   * with the class name.
   */
  @Binds
  @IntoMap
  @StringKey("me.proton.core.usersettings.data.worker.UpdateUserSettingsWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(UpdateUserSettingsWorker_AssistedFactory factory);
}
