/*
 * Registers SelfAuditWorker_AssistedFactory in a multibound map of worker factories keyed by a
 * class name.
 */
package me.proton.core.keytransparency.data;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SelfAuditWorker_HiltModule {
  /**
   * The key string must equal SelfAuditWorker's fully qualified class name, or a lookup by that
   * name will not find this factory.
   */
  @Binds
  @IntoMap
  @StringKey("me.proton.core.keytransparency.data.SelfAuditWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SelfAuditWorker_AssistedFactory factory);
}
