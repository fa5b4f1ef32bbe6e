/*
 * Provides a SelfAuditWorker.Scheduler built around a WorkManager, which is taken from the
 * injected Provider each time get is called. newInstance is the only place the Scheduler
 * constructor is called, and create wraps a WorkManager Provider into this factory.
 */
package me.proton.core.keytransparency.data;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class SelfAuditWorker_Scheduler_Factory implements Factory<SelfAuditWorker.Scheduler> {
  private final Provider<WorkManager> workManagerProvider;

  public SelfAuditWorker_Scheduler_Factory(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public SelfAuditWorker.Scheduler get() {
    return newInstance(workManagerProvider.get());
  }

  public static SelfAuditWorker_Scheduler_Factory create(
      Provider<WorkManager> workManagerProvider) {
    return new SelfAuditWorker_Scheduler_Factory(workManagerProvider);
  }

  public static SelfAuditWorker.Scheduler newInstance(WorkManager workManager) {
    return new SelfAuditWorker.Scheduler(workManager);
  }
}
