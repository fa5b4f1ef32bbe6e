/*
 * Supplies UserDeleter objects to Dagger, each built around the AccountManager returned by the
 * stored provider when get runs; the account manager is the deleter's only dependency, so create
 * and newInstance each take just that one argument.
 */
package proton.android.authenticator.business.users.application.delete;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;

public final class UserDeleter_Factory implements Factory<UserDeleter> {
  private final Provider<AccountManager> accountManagerProvider;

  public UserDeleter_Factory(Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public UserDeleter get() {
    return newInstance(accountManagerProvider.get());
  }

  public static UserDeleter_Factory create(Provider<AccountManager> accountManagerProvider) {
    return new UserDeleter_Factory(accountManagerProvider);
  }

  public static UserDeleter newInstance(AccountManager accountManager) {
    return new UserDeleter(accountManager);
  }
}
