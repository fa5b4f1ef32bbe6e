/*
 * Supplies GetProductIdForCurrentSubscription instances from an AppStore provider and a plans
 * repository provider. get resolves both and calls newInstance. Unlike most factories here, the
 * AppStore comes first in the argument order.
 */
package me.proton.core.plan.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.domain.entity.AppStore;
import me.proton.core.plan.domain.repository.PlansRepository;

public final class GetProductIdForCurrentSubscription_Factory implements Factory<GetProductIdForCurrentSubscription> {
  private final Provider<AppStore> appStoreProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  public GetProductIdForCurrentSubscription_Factory(Provider<AppStore> appStoreProvider,
      Provider<PlansRepository> plansRepositoryProvider) {
    this.appStoreProvider = appStoreProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
  }

  @Override
  public GetProductIdForCurrentSubscription get() {
    // Resolves the AppStore provider before the repository provider, matching the constructor's
    // parameter order.
    return newInstance(appStoreProvider.get(), plansRepositoryProvider.get());
  }

  public static GetProductIdForCurrentSubscription_Factory create(
      Provider<AppStore> appStoreProvider, Provider<PlansRepository> plansRepositoryProvider) {
    return new GetProductIdForCurrentSubscription_Factory(appStoreProvider, plansRepositoryProvider);
  }

  /**
   * AppStore is the first parameter and the repository the second, so swapping them at a call site
   * will not compile.
   */
  public static GetProductIdForCurrentSubscription newInstance(AppStore appStore,
      PlansRepository plansRepository) {
    return new GetProductIdForCurrentSubscription(appStore, plansRepository);
  }
}
