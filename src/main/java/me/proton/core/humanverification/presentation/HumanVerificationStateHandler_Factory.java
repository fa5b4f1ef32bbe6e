/*
 * Builds HumanVerificationStateHandler objects from three providers: one for the ActivityProvider,
 * one for the AppLifecycleObserver and one for the HumanVerificationManager. get() reads each
 * provider once, in that order, and passes the values to newInstance. newInstance calls the
 * handler's constructor with the same argument order. create is the static entry point that wraps
 * three given providers in a new factory.
 */
package me.proton.core.humanverification.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.humanverification.domain.HumanVerificationManager;
import me.proton.core.presentation.app.ActivityProvider;
import me.proton.core.presentation.app.AppLifecycleObserver;

public final class HumanVerificationStateHandler_Factory implements Factory<HumanVerificationStateHandler> {
  private final Provider<ActivityProvider> activityProvider;

  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  private final Provider<HumanVerificationManager> humanVerificationManagerProvider;

  public HumanVerificationStateHandler_Factory(Provider<ActivityProvider> activityProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<HumanVerificationManager> humanVerificationManagerProvider) {
    this.activityProvider = activityProvider;
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
    this.humanVerificationManagerProvider = humanVerificationManagerProvider;
  }

  @Override
  public HumanVerificationStateHandler get() {
    // Arguments are matched by position. If the handler's constructor changes order or gains a
    // parameter, the fields, the factory constructor, create, newInstance and this call must all
    // change together.
    return newInstance(activityProvider.get(), appLifecycleObserverProvider.get(), humanVerificationManagerProvider.get());
  }

  public static HumanVerificationStateHandler_Factory create(
      Provider<ActivityProvider> activityProvider,
      Provider<AppLifecycleObserver> appLifecycleObserverProvider,
      Provider<HumanVerificationManager> humanVerificationManagerProvider) {
    return new HumanVerificationStateHandler_Factory(activityProvider, appLifecycleObserverProvider, humanVerificationManagerProvider);
  }

  public static HumanVerificationStateHandler newInstance(ActivityProvider activityProvider,
      AppLifecycleObserver appLifecycleObserver,
      HumanVerificationManager humanVerificationManager) {
    return new HumanVerificationStateHandler(activityProvider, appLifecycleObserver, humanVerificationManager);
  }
}
