package me.proton.core.eventmanager.data.work;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.presentation.app.AppLifecycleProvider;

public final class EventWorkerManagerImpl_Factory implements Factory<EventWorkerManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<AppLifecycleProvider> appLifecycleProvider;

  public EventWorkerManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<AppLifecycleProvider> appLifecycleProvider) {
    this.contextProvider = contextProvider;
    this.workManagerProvider = workManagerProvider;
    this.appLifecycleProvider = appLifecycleProvider;
  }

  @Override
  public EventWorkerManagerImpl get() {
    // Each call fetches fresh values from the three providers, so the WorkManager instance used
    // depends on its binding.
    return newInstance(contextProvider.get(), workManagerProvider.get(), appLifecycleProvider.get());
  }

  public static EventWorkerManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<AppLifecycleProvider> appLifecycleProvider) {
    return new EventWorkerManagerImpl_Factory(contextProvider, workManagerProvider, appLifecycleProvider);
  }

  /**
   * Parameter order must track EventWorkerManagerImpl's constructor, since values are passed by
   * position.
   */
  public static EventWorkerManagerImpl newInstance(Context context, WorkManager workManager,
      AppLifecycleProvider appLifecycleProvider) {
    return new EventWorkerManagerImpl(context, workManager, appLifecycleProvider);
  }
}
