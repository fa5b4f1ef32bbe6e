/*
 * Supplies GetDynamicPlans instances from a plans repository provider and an AppStore provider.
 * get resolves both and calls newInstance, and create only stores the providers.
 */
package me.proton.core.plan.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.domain.entity.AppStore;
import me.proton.core.plan.domain.repository.PlansRepository;

public final class GetDynamicPlans_Factory implements Factory<GetDynamicPlans> {
  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<AppStore> appStoreProvider;

  public GetDynamicPlans_Factory(Provider<PlansRepository> plansRepositoryProvider,
      Provider<AppStore> appStoreProvider) {
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.appStoreProvider = appStoreProvider;
  }

  @Override
  public GetDynamicPlans get() {
    // Each call resolves both providers and returns a new GetDynamicPlans.
    return newInstance(plansRepositoryProvider.get(), appStoreProvider.get());
  }

  public static GetDynamicPlans_Factory create(Provider<PlansRepository> plansRepositoryProvider,
      Provider<AppStore> appStoreProvider) {
    return new GetDynamicPlans_Factory(plansRepositoryProvider, appStoreProvider);
  }

  /**
   * Passes the repository first and the AppStore second, matching the constructor.
   */
  public static GetDynamicPlans newInstance(PlansRepository plansRepository, AppStore appStore) {
    return new GetDynamicPlans(plansRepository, appStore);
  }
}
