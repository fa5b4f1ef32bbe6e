/*
 * Supplies FindAppLockStateQueryHandler instances to Dagger, wiring each one to an
 * AppLockStateFinder obtained from the injected provider.
 */
package proton.android.authenticator.business.applock.application.find;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindAppLockStateQueryHandler_Factory implements Factory<FindAppLockStateQueryHandler> {
  private final Provider<AppLockStateFinder> finderProvider;

  public FindAppLockStateQueryHandler_Factory(Provider<AppLockStateFinder> finderProvider) {
    this.finderProvider = finderProvider;
  }

  @Override
  public FindAppLockStateQueryHandler get() {
    // The finder is fetched when get() runs, not when the factory is constructed. A new handler is
    // built on every call, even when the provider hands back the same finder.
    return newInstance(finderProvider.get());
  }

  public static FindAppLockStateQueryHandler_Factory create(
      Provider<AppLockStateFinder> finderProvider) {
    return new FindAppLockStateQueryHandler_Factory(finderProvider);
  }

  public static FindAppLockStateQueryHandler newInstance(AppLockStateFinder finder) {
    return new FindAppLockStateQueryHandler(finder);
  }
}
