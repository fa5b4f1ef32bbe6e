/*
 * Supplies UserFinder objects to Dagger, each built from an AccountManager and a UserRepository
 * fetched from two separate providers. Constructor, create and newInstance all take the account
 * manager first and the user repository second, matching the UserFinder constructor.
 */
package proton.android.authenticator.business.users.application.find;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.user.domain.repository.UserRepository;

public final class UserFinder_Factory implements Factory<UserFinder> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public UserFinder_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserFinder get() {
    // Both providers are read on every call, so each finder gets whatever those bindings hand out
    // at that moment.
    return newInstance(accountManagerProvider.get(), userRepositoryProvider.get());
  }

  public static UserFinder_Factory create(Provider<AccountManager> accountManagerProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new UserFinder_Factory(accountManagerProvider, userRepositoryProvider);
  }

  public static UserFinder newInstance(AccountManager accountManager,
      UserRepository userRepository) {
    return new UserFinder(accountManager, userRepository);
  }
}
