/*
 * Builds DynamicSubscriptionViewModel instances for Dagger from six providers: observability, the
 * user id, the user's currency, adjusted subscription prices, the mobile upgrade check and the
 * user-credit check. get() resolves all six on each call and passes them to newInstance in
 * constructor order, and newInstance calls the constructor. create() is a static entry point that
 * wraps the constructor.
 */
package me.proton.core.plan.presentation.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.plan.domain.usecase.CanUpgradeFromMobile;
import me.proton.core.plan.domain.usecase.GetDynamicSubscriptionAdjustedPrices;
import me.proton.core.plan.domain.usecase.HasUserCredits;
import me.proton.core.plan.domain.usecase.ObserveUserCurrency;
import me.proton.core.plan.presentation.usecase.ObserveUserId;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DynamicSubscriptionViewModel_Factory implements Factory<DynamicSubscriptionViewModel> {
  private final Provider<ObservabilityManager> observabilityManagerProvider;

  private final Provider<ObserveUserId> observeUserIdProvider;

  private final Provider<ObserveUserCurrency> observeUserCurrencyProvider;

  private final Provider<GetDynamicSubscriptionAdjustedPrices> getDynamicSubscriptionAdjustedPricesProvider;

  private final Provider<CanUpgradeFromMobile> canUpgradeFromMobileProvider;

  // Each field holds a provider rather than an instance, so a dependency is obtained only when a
  // view model is built.
  private final Provider<HasUserCredits> hasUserCreditsProvider;

  // No dependency is created here, so errors from a dependency surface only when get() runs.
  public DynamicSubscriptionViewModel_Factory(
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<ObserveUserId> observeUserIdProvider,
      Provider<ObserveUserCurrency> observeUserCurrencyProvider,
      Provider<GetDynamicSubscriptionAdjustedPrices> getDynamicSubscriptionAdjustedPricesProvider,
      Provider<CanUpgradeFromMobile> canUpgradeFromMobileProvider,
      Provider<HasUserCredits> hasUserCreditsProvider) {
    this.observabilityManagerProvider = observabilityManagerProvider;
    this.observeUserIdProvider = observeUserIdProvider;
    this.observeUserCurrencyProvider = observeUserCurrencyProvider;
    this.getDynamicSubscriptionAdjustedPricesProvider = getDynamicSubscriptionAdjustedPricesProvider;
    this.canUpgradeFromMobileProvider = canUpgradeFromMobileProvider;
    this.hasUserCreditsProvider = hasUserCreditsProvider;
  }

  @Override
  public DynamicSubscriptionViewModel get() {
    // Java evaluates the arguments left to right, so the providers are called in this order; if
    // one throws, the later ones are not called and no view model is built.
    return newInstance(observabilityManagerProvider.get(), observeUserIdProvider.get(), observeUserCurrencyProvider.get(), getDynamicSubscriptionAdjustedPricesProvider.get(), canUpgradeFromMobileProvider.get(), hasUserCreditsProvider.get());
  }

  public static DynamicSubscriptionViewModel_Factory create(
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<ObserveUserId> observeUserIdProvider,
      Provider<ObserveUserCurrency> observeUserCurrencyProvider,
      Provider<GetDynamicSubscriptionAdjustedPrices> getDynamicSubscriptionAdjustedPricesProvider,
      Provider<CanUpgradeFromMobile> canUpgradeFromMobileProvider,
      Provider<HasUserCredits> hasUserCreditsProvider) {
    return new DynamicSubscriptionViewModel_Factory(observabilityManagerProvider, observeUserIdProvider, observeUserCurrencyProvider, getDynamicSubscriptionAdjustedPricesProvider, canUpgradeFromMobileProvider, hasUserCreditsProvider);
  }

  // Builds the view model from six ready instances, without providers, and is the only place in
  // this factory that calls the constructor.
  public static DynamicSubscriptionViewModel newInstance(
      ObservabilityManager observabilityManager, ObserveUserId observeUserId,
      ObserveUserCurrency observeUserCurrency,
      GetDynamicSubscriptionAdjustedPrices getDynamicSubscriptionAdjustedPrices,
      CanUpgradeFromMobile canUpgradeFromMobile, HasUserCredits hasUserCredits) {
    return new DynamicSubscriptionViewModel(observabilityManager, observeUserId, observeUserCurrency, getDynamicSubscriptionAdjustedPrices, canUpgradeFromMobile, hasUserCredits);
  }
}
