/*
 * Supplies GetDynamicSubscription instances from a plans repository provider and a UserManager
 * provider. get resolves both on each call and hands them to newInstance, which calls the
 * constructor. create only stores the providers.
 */
package me.proton.core.plan.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.plan.domain.repository.PlansRepository;
import me.proton.core.user.domain.UserManager;

public final class GetDynamicSubscription_Factory implements Factory<GetDynamicSubscription> {
  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<UserManager> userManagerProvider;

  public GetDynamicSubscription_Factory(Provider<PlansRepository> plansRepositoryProvider,
      Provider<UserManager> userManagerProvider) {
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public GetDynamicSubscription get() {
    // Resolves both providers at call time, so every get yields a new GetDynamicSubscription.
    return newInstance(plansRepositoryProvider.get(), userManagerProvider.get());
  }

  public static GetDynamicSubscription_Factory create(
      Provider<PlansRepository> plansRepositoryProvider, Provider<UserManager> userManagerProvider) {
    return new GetDynamicSubscription_Factory(plansRepositoryProvider, userManagerProvider);
  }

  /**
   * Direct construction for callers that already hold a repository and a UserManager, in that
   * order.
   */
  public static GetDynamicSubscription newInstance(PlansRepository plansRepository,
      UserManager userManager) {
    return new GetDynamicSubscription(plansRepository, userManager);
  }
}
