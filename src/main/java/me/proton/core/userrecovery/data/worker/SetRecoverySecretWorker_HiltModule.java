/*
 * Registers the SetRecoverySecretWorker assisted factory in the string-keyed map of worker
 * factories used by the Hilt worker factory.
 */
package me.proton.core.userrecovery.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SetRecoverySecretWorker_HiltModule {
  /**
   * The key has to equal the worker's fully qualified class name, the name used for lookup;
   * otherwise this worker would not be found.
   */
  @Binds
  @IntoMap
  @StringKey("me.proton.core.userrecovery.data.worker.SetRecoverySecretWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SetRecoverySecretWorker_AssistedFactory factory);
}
