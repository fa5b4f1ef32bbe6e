/*
 * Assembles MissingScopeStateHandler objects for Dagger from three providers: an ActivityProvider,
 * an AppLifecycleObserver and a MissingScopeListener. create() and the public constructor only
 * store the providers, so no dependency is resolved until get(). get() fetches all three and
 * passes them to newInstance, the one place here that calls the handler's constructor.
 */
package me.proton.core.auth.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.network.domain.scopes.MissingScopeListener;
import me.proton.core.presentation.app.ActivityProvider;
import me.proton.core.presentation.app.AppLifecycleObserver;

public final class MissingScopeStateHandler_Factory implements Factory<MissingScopeStateHandler> {
  /**
   * The name is activityProvider rather than activityProviderProvider, yet it is a Provider whose
   * get() yields the ActivityProvider dependency.
   */
  private final Provider<ActivityProvider> activityProvider;

  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  private final Provider<MissingScopeListener> missingScopeListenerProvider;

  public MissingScopeStateHandler_Factory(Provider<ActivityProvider> activityProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<MissingScopeListener> missingScopeListenerProvider) {
    this.activityProvider = activityProvider;
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
    this.missingScopeListenerProvider = missingScopeListenerProvider;
  }

  @Override
  public MissingScopeStateHandler get() {
    return newInstance(activityProvider.get(), appLifecycleObserverProvider.get(), missingScopeListenerProvider.get());
  }

  public static MissingScopeStateHandler_Factory create(
      Provider<ActivityProvider> activityProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<MissingScopeListener> missingScopeListenerProvider) {
    return new MissingScopeStateHandler_Factory(activityProvider, appLifecycleObserverProvider, missingScopeListenerProvider);
  }

  /**
   * Static, so callers that already hold the three dependencies can build a handler without a
   * factory.
   */
  public static MissingScopeStateHandler newInstance(ActivityProvider activityProvider,
      AppLifecycleObserver appLifecycleObserver, MissingScopeListener missingScopeListener) {
    return new MissingScopeStateHandler(activityProvider, appLifecycleObserver, missingScopeListener);
  }
}
