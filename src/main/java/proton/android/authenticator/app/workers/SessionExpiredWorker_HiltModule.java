/*
 * Adds SessionExpiredWorker's assisted factory to the worker factory map keyed by class name.
 */
package proton.android.authenticator.app.workers;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface SessionExpiredWorker_HiltModule {
  /**
   * The key is SessionExpiredWorker's fully qualified name. It has to change together with the
   * class's name or package.
   */
  @Binds
  @IntoMap
  @StringKey("proton.android.authenticator.app.workers.SessionExpiredWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(SessionExpiredWorker_AssistedFactory f);
}
