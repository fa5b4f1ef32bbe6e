/*
 * Supplies DefaultUserCheck objects through Dagger's Factory contract. create() wraps three
 * providers, and get() resolves a Context, an AccountManager and a UserManager in that order.
 * newInstance passes them to the constructor, so every get() returns a new DefaultUserCheck.
 */
package me.proton.core.auth.presentation;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.user.domain.UserManager;

public final class DefaultUserCheck_Factory implements Factory<DefaultUserCheck> {
  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  public DefaultUserCheck_Factory(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public DefaultUserCheck get() {
    // Arguments go in the same order as the DefaultUserCheck constructor parameters. If that
    // constructor changes, this call, newInstance and create must change with it.
    return newInstance(contextProvider.get(), accountManagerProvider.get(), userManagerProvider.get());
  }

  public static DefaultUserCheck_Factory create(Provider<Context> contextProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<UserManager> userManagerProvider) {
    return new DefaultUserCheck_Factory(contextProvider, accountManagerProvider, userManagerProvider);
  }

  public static DefaultUserCheck newInstance(Context context, AccountManager accountManager,
      UserManager userManager) {
    return new DefaultUserCheck(context, accountManager, userManager);
  }
}
