/*
 * Adds RefreshUserWorker_AssistedFactory to a Dagger map of WorkerAssistedFactory entries.
 */
package me.proton.core.accountmanager.data;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface RefreshUserWorker_HiltModule {
  /**
   * The string key equals RefreshUserWorker's fully qualified class name, so a lookup by that name
   * finds this factory; moving or renaming the class leaves the key stale.
   */
  @Binds
  @IntoMap
  @StringKey("me.proton.core.accountmanager.data.RefreshUserWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      RefreshUserWorker_AssistedFactory factory);
}
