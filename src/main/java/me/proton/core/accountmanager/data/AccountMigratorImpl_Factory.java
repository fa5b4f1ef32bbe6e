/*
 * Builds AccountMigratorImpl from an AccountManager, an AccountRepository, a UserRepository and a
 * RefreshUserWorkManager, each held as a Provider until get() is called. get() resolves the four
 * in order and passes them to newInstance, which calls the constructor. create simply wraps the
 * constructor for component wiring.
 */
package me.proton.core.accountmanager.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.account.domain.repository.AccountRepository;
import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.user.domain.repository.UserRepository;

public final class AccountMigratorImpl_Factory implements Factory<AccountMigratorImpl> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * RefreshUserWorkManager belongs to this package; RefreshUserWorkManager_Factory is one way to
   * supply it, building it from a WorkManager.
   */
  private final Provider<RefreshUserWorkManager> refreshUserWorkManagerProvider;

  public AccountMigratorImpl_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RefreshUserWorkManager> refreshUserWorkManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.refreshUserWorkManagerProvider = refreshUserWorkManagerProvider;
  }

  @Override
  public AccountMigratorImpl get() {
    // The providers are resolved only when get() runs, not at construction, so the factory can
    // exist before its dependencies are built.
    return newInstance(accountManagerProvider.get(), accountRepositoryProvider.get(), userRepositoryProvider.get(), refreshUserWorkManagerProvider.get());
  }

  public static AccountMigratorImpl_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<RefreshUserWorkManager> refreshUserWorkManagerProvider) {
    return new AccountMigratorImpl_Factory(accountManagerProvider, accountRepositoryProvider, userRepositoryProvider, refreshUserWorkManagerProvider);
  }

  public static AccountMigratorImpl newInstance(AccountManager accountManager,
      AccountRepository accountRepository, UserRepository userRepository,
      RefreshUserWorkManager refreshUserWorkManager) {
    return new AccountMigratorImpl(accountManager, accountRepository, userRepository, refreshUserWorkManager);
  }
}
