/*
 * Builds AccountSwitcherViewModel instances for dependency injection. The two stored providers are
 * resolved on each get() call and passed to newInstance, which calls the view model constructor.
 * create() builds the factory from providers, and newInstance accepts values that are already
 * resolved.
 */
package me.proton.core.accountmanager.presentation.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.user.domain.UserManager;

public final class AccountSwitcherViewModel_Factory implements Factory<AccountSwitcherViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  public AccountSwitcherViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public AccountSwitcherViewModel get() {
    // Each call asks both providers anew and builds a fresh view model, so whether AccountManager
    // and UserManager are shared depends on the providers' own scoping. Java evaluates arguments
    // left to right, so the account manager is fetched before the user manager.
    return newInstance(accountManagerProvider.get(), userManagerProvider.get());
  }

  public static AccountSwitcherViewModel_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<UserManager> userManagerProvider) {
    return new AccountSwitcherViewModel_Factory(accountManagerProvider, userManagerProvider);
  }

  public static AccountSwitcherViewModel newInstance(AccountManager accountManager,
      UserManager userManager) {
    return new AccountSwitcherViewModel(accountManager, userManager);
  }
}
