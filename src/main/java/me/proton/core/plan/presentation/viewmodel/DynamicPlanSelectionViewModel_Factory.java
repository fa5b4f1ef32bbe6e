/*
 * Builds DynamicPlanSelectionViewModel instances for Dagger from four providers: observability,
 * the user id, the user's currency and adjusted plan prices. get() resolves every provider when it
 * is called and passes the values to newInstance in constructor order. create() is a static
 * wrapper over the constructor and does no caching.
 */
package me.proton.core.plan.presentation.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.plan.domain.usecase.GetDynamicPlansAdjustedPrices;
import me.proton.core.plan.domain.usecase.ObserveUserCurrency;
import me.proton.core.plan.presentation.usecase.ObserveUserId;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DynamicPlanSelectionViewModel_Factory implements Factory<DynamicPlanSelectionViewModel> {
  private final Provider<ObservabilityManager> observabilityManagerProvider;

  private final Provider<ObserveUserId> observeUserIdProvider;

  private final Provider<ObserveUserCurrency> observeUserCurrencyProvider;

  private final Provider<GetDynamicPlansAdjustedPrices> getDynamicPlansProvider;

  // Only stores the providers, so creating the factory triggers no dependency lookups.
  public DynamicPlanSelectionViewModel_Factory(
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<ObserveUserId> observeUserIdProvider,
      Provider<ObserveUserCurrency> observeUserCurrencyProvider,
      Provider<GetDynamicPlansAdjustedPrices> getDynamicPlansProvider) {
    this.observabilityManagerProvider = observabilityManagerProvider;
    this.observeUserIdProvider = observeUserIdProvider;
    this.observeUserCurrencyProvider = observeUserCurrencyProvider;
    this.getDynamicPlansProvider = getDynamicPlansProvider;
  }

  @Override
  public DynamicPlanSelectionViewModel get() {
    // Every call produces a separate view model; the dependencies it receives are new or shared
    // according to each provider's own binding.
    return newInstance(observabilityManagerProvider.get(), observeUserIdProvider.get(), observeUserCurrencyProvider.get(), getDynamicPlansProvider.get());
  }

  public static DynamicPlanSelectionViewModel_Factory create(
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<ObserveUserId> observeUserIdProvider,
      Provider<ObserveUserCurrency> observeUserCurrencyProvider,
      Provider<GetDynamicPlansAdjustedPrices> getDynamicPlansProvider) {
    return new DynamicPlanSelectionViewModel_Factory(observabilityManagerProvider, observeUserIdProvider, observeUserCurrencyProvider, getDynamicPlansProvider);
  }

  // Lets a caller that already holds the four dependencies build the view model without going
  // through providers.
  public static DynamicPlanSelectionViewModel newInstance(
      ObservabilityManager observabilityManager, ObserveUserId observeUserId,
      ObserveUserCurrency observeUserCurrency, GetDynamicPlansAdjustedPrices getDynamicPlans) {
    return new DynamicPlanSelectionViewModel(observabilityManager, observeUserId, observeUserCurrency, getDynamicPlans);
  }
}
