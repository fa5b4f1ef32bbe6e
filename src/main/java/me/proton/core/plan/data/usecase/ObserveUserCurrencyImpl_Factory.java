/*
 * Builds ObserveUserCurrencyImpl objects under the Dagger Factory contract. The stored UserManager
 * provider is queried on every get and its result is passed to newInstance, which calls the
 * constructor. Each call therefore returns a new object whose UserManager is whatever that
 * provider returns.
 */
package me.proton.core.plan.data.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.user.domain.UserManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ObserveUserCurrencyImpl_Factory implements Factory<ObserveUserCurrencyImpl> {
  private final Provider<UserManager> userManagerProvider;

  public ObserveUserCurrencyImpl_Factory(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public ObserveUserCurrencyImpl get() {
    return newInstance(userManagerProvider.get());
  }

  public static ObserveUserCurrencyImpl_Factory create(Provider<UserManager> userManagerProvider) {
    return new ObserveUserCurrencyImpl_Factory(userManagerProvider);
  }

  public static ObserveUserCurrencyImpl newInstance(UserManager userManager) {
    return new ObserveUserCurrencyImpl(userManager);
  }
}
