/*
 * Supplies GetDynamicPlansAdjustedPrices instances from four providers: a plans repository, the
 * AppStore value, the available-payment-providers use case and an optional store-price lookup. get
 * resolves each provider on every call and passes the results, in constructor order, to
 * newInstance. create stores the providers while the graph is set up.
 */
package me.proton.core.plan.domain.usecase;

import dagger.internal.Factory;

import java.util.Optional;

import javax.inject.Provider;

import me.proton.core.domain.entity.AppStore;
import me.proton.core.payment.domain.usecase.GetAvailablePaymentProviders;
import me.proton.core.payment.domain.usecase.GetStorePrice;
import me.proton.core.plan.domain.repository.PlansRepository;

public final class GetDynamicPlansAdjustedPrices_Factory implements Factory<GetDynamicPlansAdjustedPrices> {
  private final Provider<PlansRepository> plansRepositoryProvider;

  /**
   * Provides the AppStore entity, which is passed through unchanged to the use case constructor.
   */
  private final Provider<AppStore> appStoreProvider;

  private final Provider<GetAvailablePaymentProviders> getAvailablePaymentProvidersProvider;

  /**
   * The Optional lets the graph supply no GetStorePrice, and the use case is still built with the
   * Optional wrapper.
   */
  private final Provider<Optional<GetStorePrice>> getStorePriceProvider;

  public GetDynamicPlansAdjustedPrices_Factory(Provider<PlansRepository> plansRepositoryProvider,
      Provider<AppStore> appStoreProvider,
      Provider<GetAvailablePaymentProviders> getAvailablePaymentProvidersProvider,
      Provider<Optional<GetStorePrice>> getStorePriceProvider) {
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.appStoreProvider = appStoreProvider;
    this.getAvailablePaymentProvidersProvider = getAvailablePaymentProvidersProvider;
    this.getStorePriceProvider = getStorePriceProvider;
  }

  @Override
  public GetDynamicPlansAdjustedPrices get() {
    // Resolves all four providers on each call, so every get builds a new use case instance.
    return newInstance(plansRepositoryProvider.get(), appStoreProvider.get(), getAvailablePaymentProvidersProvider.get(), getStorePriceProvider.get());
  }

  public static GetDynamicPlansAdjustedPrices_Factory create(
      Provider<PlansRepository> plansRepositoryProvider, Provider<AppStore> appStoreProvider,
      Provider<GetAvailablePaymentProviders> getAvailablePaymentProvidersProvider,
      Provider<Optional<GetStorePrice>> getStorePriceProvider) {
    return new GetDynamicPlansAdjustedPrices_Factory(plansRepositoryProvider, appStoreProvider, getAvailablePaymentProvidersProvider, getStorePriceProvider);
  }

  /**
   * Argument order matches the constructor: repository, app store, payment providers, then the
   * optional price lookup.
   */
  public static GetDynamicPlansAdjustedPrices newInstance(PlansRepository plansRepository,
      AppStore appStore, GetAvailablePaymentProviders getAvailablePaymentProviders,
      Optional<GetStorePrice> getStorePrice) {
    return new GetDynamicPlansAdjustedPrices(plansRepository, appStore, getAvailablePaymentProviders, getStorePrice);
  }
}
