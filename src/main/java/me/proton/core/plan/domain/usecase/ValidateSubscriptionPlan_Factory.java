/*
 * Supplies ValidateSubscriptionPlan instances from a single plans repository provider. get
 * resolves it on each call, and create stores it during graph setup.
 */
package me.proton.core.plan.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.plan.domain.repository.PlansRepository;

public final class ValidateSubscriptionPlan_Factory implements Factory<ValidateSubscriptionPlan> {
  private final Provider<PlansRepository> plansRepositoryProvider;

  public ValidateSubscriptionPlan_Factory(Provider<PlansRepository> plansRepositoryProvider) {
    this.plansRepositoryProvider = plansRepositoryProvider;
  }

  @Override
  public ValidateSubscriptionPlan get() {
    // Each call resolves the repository provider afresh and builds a new ValidateSubscriptionPlan.
    return newInstance(plansRepositoryProvider.get());
  }

  public static ValidateSubscriptionPlan_Factory create(
      Provider<PlansRepository> plansRepositoryProvider) {
    return new ValidateSubscriptionPlan_Factory(plansRepositoryProvider);
  }

  /**
   * Constructs the use case directly from a ready repository, with no provider involved.
   */
  public static ValidateSubscriptionPlan newInstance(PlansRepository plansRepository) {
    return new ValidateSubscriptionPlan(plansRepository);
  }
}
