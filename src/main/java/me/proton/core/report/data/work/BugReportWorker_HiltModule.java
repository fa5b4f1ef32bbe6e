/*
 * Registers BugReportWorker's assisted factory in a Dagger map of worker factories, keyed by the
 * worker's fully qualified class name. The key string must match that class name exactly.
 */
package me.proton.core.report.data.work;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public interface BugReportWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("me.proton.core.report.data.work.BugReportWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      BugReportWorker_AssistedFactory factory);
}
