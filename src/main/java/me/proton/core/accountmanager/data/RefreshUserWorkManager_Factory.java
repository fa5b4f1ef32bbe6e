/*
 * Wraps a WorkManager provider and builds a RefreshUserWorkManager around the WorkManager it
 * returns. get() resolves the provider again on each call. create and newInstance are static
 * shortcuts to the factory constructor and to the object.
 */
package me.proton.core.accountmanager.data;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RefreshUserWorkManager_Factory implements Factory<RefreshUserWorkManager> {
  private final Provider<WorkManager> workManagerProvider;

  public RefreshUserWorkManager_Factory(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public RefreshUserWorkManager get() {
    return newInstance(workManagerProvider.get());
  }

  public static RefreshUserWorkManager_Factory create(Provider<WorkManager> workManagerProvider) {
    return new RefreshUserWorkManager_Factory(workManagerProvider);
  }

  public static RefreshUserWorkManager newInstance(WorkManager workManager) {
    return new RefreshUserWorkManager(workManager);
  }
}
