/*
 * Registers the worker's assisted factory in a string-keyed map of worker factories, so the Hilt
 * worker factory can look it up.
 */
package me.proton.core.userrecovery.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface RecoverInactivePrivateKeysWorker_HiltModule {
  /**
   * The key has to equal the worker's fully qualified class name, since lookups use that name; any
   * other key would not match this worker.
   */
  @Binds
  @IntoMap
  @StringKey("me.proton.core.userrecovery.data.worker.RecoverInactivePrivateKeysWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      RecoverInactivePrivateKeysWorker_AssistedFactory factory);
}
