/*
 * Supplies GetDynamicSubscriptionAdjustedPrices instances from three providers: a plans
 * repository, an optional store-price lookup and the GetProductIdForCurrentSubscription use case.
 * get resolves the providers on every call and passes them in constructor order to newInstance.
 * create only wraps providers during graph setup.
 */
package me.proton.core.plan.domain.usecase;

import dagger.internal.Factory;

import java.util.Optional;

import javax.inject.Provider;

import me.proton.core.payment.domain.usecase.GetStorePrice;
import me.proton.core.plan.domain.repository.PlansRepository;

public final class GetDynamicSubscriptionAdjustedPrices_Factory implements Factory<GetDynamicSubscriptionAdjustedPrices> {
  private final Provider<PlansRepository> plansRepositoryProvider;

  /**
   * The Optional allows no GetStorePrice to be bound while the use case can still be built.
   */
  private final Provider<Optional<GetStorePrice>> getStorePriceProvider;

  /**
   * Provides another use case, GetProductIdForCurrentSubscription, which is built by its own
   * factory in this package.
   */
  private final Provider<GetProductIdForCurrentSubscription> getProductIdForCurrentSubscriptionProvider;

  public GetDynamicSubscriptionAdjustedPrices_Factory(
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<Optional<GetStorePrice>> getStorePriceProvider,
      Provider<GetProductIdForCurrentSubscription> getProductIdForCurrentSubscriptionProvider) {
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.getStorePriceProvider = getStorePriceProvider;
    this.getProductIdForCurrentSubscriptionProvider = getProductIdForCurrentSubscriptionProvider;
  }

  @Override
  public GetDynamicSubscriptionAdjustedPrices get() {
    // Resolves all three providers for each call, so each get returns a new instance.
    return newInstance(plansRepositoryProvider.get(), getStorePriceProvider.get(), getProductIdForCurrentSubscriptionProvider.get());
  }

  public static GetDynamicSubscriptionAdjustedPrices_Factory create(
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<Optional<GetStorePrice>> getStorePriceProvider,
      Provider<GetProductIdForCurrentSubscription> getProductIdForCurrentSubscriptionProvider) {
    return new GetDynamicSubscriptionAdjustedPrices_Factory(plansRepositoryProvider, getStorePriceProvider, getProductIdForCurrentSubscriptionProvider);
  }

  /**
   * Argument order is repository, optional price lookup, then the product-id use case, matching
   * the constructor.
   */
  public static GetDynamicSubscriptionAdjustedPrices newInstance(PlansRepository plansRepository,
      Optional<GetStorePrice> getStorePrice,
      GetProductIdForCurrentSubscription getProductIdForCurrentSubscription) {
    return new GetDynamicSubscriptionAdjustedPrices(plansRepository, getStorePrice, getProductIdForCurrentSubscription);
  }
}
