/*
 * Supplies ObservabilityWorkerManagerImpl to Dagger by resolving a WorkManager and handing it to
 * the constructor. get() goes through newInstance, so construction happens in one place for both
 * the provider path and direct callers.
 */
package me.proton.core.observability.data.worker;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ObservabilityWorkerManagerImpl_Factory implements Factory<ObservabilityWorkerManagerImpl> {
  private final Provider<WorkManager> workManagerProvider;

  public ObservabilityWorkerManagerImpl_Factory(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public ObservabilityWorkerManagerImpl get() {
    // A fresh ObservabilityWorkerManagerImpl is built on each call. Only the WorkManager may be
    // shared, depending on how its binding is scoped.
    return newInstance(workManagerProvider.get());
  }

  public static ObservabilityWorkerManagerImpl_Factory create(
      Provider<WorkManager> workManagerProvider) {
    return new ObservabilityWorkerManagerImpl_Factory(workManagerProvider);
  }

  public static ObservabilityWorkerManagerImpl newInstance(WorkManager workManager) {
    return new ObservabilityWorkerManagerImpl(workManager);
  }
}
