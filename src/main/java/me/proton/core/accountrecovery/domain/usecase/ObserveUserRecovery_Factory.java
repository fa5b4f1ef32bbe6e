/*
 * Supplies ObserveUserRecovery instances to Dagger through a single UserManager provider. get()
 * resolves it and passes it to newInstance, which calls the constructor, and create() wraps the
 * provider in a new factory.
 */
package me.proton.core.accountrecovery.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.user.domain.UserManager;

public final class ObserveUserRecovery_Factory implements Factory<ObserveUserRecovery> {
  private final Provider<UserManager> userManagerProvider;

  public ObserveUserRecovery_Factory(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public ObserveUserRecovery get() {
    // Nothing is cached, so every call creates a separate ObserveUserRecovery and resolves the
    // UserManager provider again.
    return newInstance(userManagerProvider.get());
  }

  public static ObserveUserRecovery_Factory create(Provider<UserManager> userManagerProvider) {
    return new ObserveUserRecovery_Factory(userManagerProvider);
  }

  public static ObserveUserRecovery newInstance(UserManager userManager) {
    return new ObserveUserRecovery(userManager);
  }
}
