/*
 * Turns an AccountManager provider into ObserveUserId objects. get asks the provider on each call,
 * and newInstance always constructs a new ObserveUserId, so calls share nothing beyond the stored
 * provider.
 */
package me.proton.core.plan.presentation.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;

public final class ObserveUserId_Factory implements Factory<ObserveUserId> {
  private final Provider<AccountManager> accountManagerProvider;

  public ObserveUserId_Factory(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public ObserveUserId get() {
    return newInstance(accountManagerProvider.get());
  }

  public static ObserveUserId_Factory create(Provider<AccountManager> accountManagerProvider) {
    return new ObserveUserId_Factory(accountManagerProvider);
  }

  /**
   * This can be called directly when an AccountManager is already at hand.
   */
  public static ObserveUserId newInstance(AccountManager accountManager) {
    return new ObserveUserId(accountManager);
  }
}
