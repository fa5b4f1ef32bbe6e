/*
 * Builds FeatureFlagWorkerManagerImpl instances from an Android Context and a WorkManager, taking
 * one of each from its provider in get() and passing them to newInstance in that order.
 */
package me.proton.core.featureflag.data.remote.worker;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureFlagWorkerManagerImpl_Factory implements Factory<FeatureFlagWorkerManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<WorkManager> workManagerProvider;

  public FeatureFlagWorkerManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<WorkManager> workManagerProvider) {
    this.contextProvider = contextProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public FeatureFlagWorkerManagerImpl get() {
    // Both providers are queried on every call, so each call yields a new manager even when the
    // Context and WorkManager it receives are shared.
    return newInstance(contextProvider.get(), workManagerProvider.get());
  }

  public static FeatureFlagWorkerManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<WorkManager> workManagerProvider) {
    return new FeatureFlagWorkerManagerImpl_Factory(contextProvider, workManagerProvider);
  }

  public static FeatureFlagWorkerManagerImpl newInstance(Context context, WorkManager workManager) {
    return new FeatureFlagWorkerManagerImpl(context, workManager);
  }
}
