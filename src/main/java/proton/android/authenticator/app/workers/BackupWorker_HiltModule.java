/*
 * Adds BackupWorker's assisted factory to a map of worker factories keyed by class name.
 */
package proton.android.authenticator.app.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface BackupWorker_HiltModule {
  /**
   * The key is BackupWorker's fully qualified name. Renaming or moving the class requires the same
   * change here.
   */
  @Binds
  @IntoMap
  @StringKey("proton.android.authenticator.app.workers.BackupWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(BackupWorker_AssistedFactory f);
}
