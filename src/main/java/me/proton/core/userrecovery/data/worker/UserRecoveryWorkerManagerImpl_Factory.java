/*
 * Supplies UserRecoveryWorkerManagerImpl to the dependency graph, built around a WorkManager
 * resolved from a provider each time get runs.
 */
package me.proton.core.userrecovery.data.worker;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRecoveryWorkerManagerImpl_Factory implements Factory<UserRecoveryWorkerManagerImpl> {
  private final Provider<WorkManager> workManagerProvider;

  public UserRecoveryWorkerManagerImpl_Factory(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public UserRecoveryWorkerManagerImpl get() {
    // No caching here: each call builds a new manager around whatever WorkManager the provider
    // returns.
    return newInstance(workManagerProvider.get());
  }

  public static UserRecoveryWorkerManagerImpl_Factory create(
      Provider<WorkManager> workManagerProvider) {
    return new UserRecoveryWorkerManagerImpl_Factory(workManagerProvider);
  }

  /**
   * Static path for callers that already hold a WorkManager; it simply calls the constructor.
   */
  public static UserRecoveryWorkerManagerImpl newInstance(WorkManager workManager) {
    return new UserRecoveryWorkerManagerImpl(workManager);
  }
}
