/*
 * Creates AppLifecycleObserver objects for Dagger. The observer takes no dependencies, so the
 * factory has no fields and create always returns the single instance held in InstanceHolder. Each
 * get() call still constructs a new observer.
 */
package me.proton.core.presentation.app;

import dagger.internal.Factory;

public final class AppLifecycleObserver_Factory implements Factory<AppLifecycleObserver> {
  @Override
  public AppLifecycleObserver get() {
    return newInstance();
  }

  public static AppLifecycleObserver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppLifecycleObserver newInstance() {
    return new AppLifecycleObserver();
  }

  private static final class InstanceHolder {
    private static final AppLifecycleObserver_Factory INSTANCE = new AppLifecycleObserver_Factory();
  }
}
