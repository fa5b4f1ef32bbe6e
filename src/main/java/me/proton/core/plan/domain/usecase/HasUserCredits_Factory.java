/*
 * Supplies HasUserCredits instances by resolving a single UserManager provider and passing it to
 * the constructor.
 */
package me.proton.core.plan.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.user.domain.UserManager;

public final class HasUserCredits_Factory implements Factory<HasUserCredits> {
  private final Provider<UserManager> userManagerProvider;

  public HasUserCredits_Factory(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public HasUserCredits get() {
    // Each call resolves the provider and returns a new HasUserCredits.
    return newInstance(userManagerProvider.get());
  }

  public static HasUserCredits_Factory create(Provider<UserManager> userManagerProvider) {
    return new HasUserCredits_Factory(userManagerProvider);
  }

  public static HasUserCredits newInstance(UserManager userManager) {
    return new HasUserCredits(userManager);
  }
}
