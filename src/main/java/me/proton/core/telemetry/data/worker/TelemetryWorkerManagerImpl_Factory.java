/*
 * Builds TelemetryWorkerManagerImpl objects around an androidx WorkManager obtained from a
 * Provider; the WorkManager is requested only when get() runs.
 */
package me.proton.core.telemetry.data.worker;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TelemetryWorkerManagerImpl_Factory implements Factory<TelemetryWorkerManagerImpl> {
  private final Provider<WorkManager> workManagerProvider;

  public TelemetryWorkerManagerImpl_Factory(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public TelemetryWorkerManagerImpl get() {
    return newInstance(workManagerProvider.get());
  }

  public static TelemetryWorkerManagerImpl_Factory create(
      Provider<WorkManager> workManagerProvider) {
    return new TelemetryWorkerManagerImpl_Factory(workManagerProvider);
  }

  /**
   * Accepts a WorkManager directly, bypassing the Provider; get() delegates here so both paths
   * construct the manager the same way.
   */
  public static TelemetryWorkerManagerImpl newInstance(WorkManager workManager) {
    return new TelemetryWorkerManagerImpl(workManager);
  }
}
