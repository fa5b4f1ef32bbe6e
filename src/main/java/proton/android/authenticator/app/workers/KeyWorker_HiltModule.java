/*
 * Adds KeyWorker's assisted factory to the worker factory map under the worker's fully qualified
 * class name.
 */
package proton.android.authenticator.app.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface KeyWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("proton.android.authenticator.app.workers.KeyWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(KeyWorker_AssistedFactory f);
}
