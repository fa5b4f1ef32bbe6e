/*
 * Builds DynamicPlanListViewModel instances for Dagger from four providers. get() pulls one value
 * from each provider when it is called and hands them, in constructor order, to newInstance, which
 * calls the view model constructor. create() only wraps the constructor, and newInstance can be
 * called directly when the dependencies are already in hand.
 */
package me.proton.core.plan.presentation.viewmodel;

import dagger.internal.Factory;

import java.util.Optional;

import javax.inject.Provider;

import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.payment.domain.usecase.ConvertToObservabilityGiapStatus;
import me.proton.core.plan.domain.usecase.GetDynamicPlansAdjustedPrices;
import me.proton.core.plan.presentation.usecase.ObserveUserId;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DynamicPlanListViewModel_Factory implements Factory<DynamicPlanListViewModel> {
  private final Provider<ObservabilityManager> observabilityManagerProvider;

  private final Provider<ObserveUserId> observeUserIdProvider;

  private final Provider<GetDynamicPlansAdjustedPrices> getDynamicPlansProvider;

  // The provider yields an Optional, so the view model can be built even when no
  // ConvertToObservabilityGiapStatus is bound; the Optional itself is passed on, whether empty or
  // not.
  private final Provider<Optional<ConvertToObservabilityGiapStatus>> convertToObservabilityGiapStatusProvider;

  // Only stores the providers, so no dependency is created until get() runs.
  public DynamicPlanListViewModel_Factory(Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<ObserveUserId> observeUserIdProvider,
      Provider<GetDynamicPlansAdjustedPrices> getDynamicPlansProvider,
      Provider<Optional<ConvertToObservabilityGiapStatus>> convertToObservabilityGiapStatusProvider) {
    this.observabilityManagerProvider = observabilityManagerProvider;
    this.observeUserIdProvider = observeUserIdProvider;
    this.getDynamicPlansProvider = getDynamicPlansProvider;
    this.convertToObservabilityGiapStatusProvider = convertToObservabilityGiapStatusProvider;
  }

  @Override
  public DynamicPlanListViewModel get() {
    // Each call asks every provider again and returns a new view model; whether the dependencies
    // themselves are shared depends on how each provider is scoped.
    return newInstance(observabilityManagerProvider.get(), observeUserIdProvider.get(), getDynamicPlansProvider.get(), convertToObservabilityGiapStatusProvider.get());
  }

  public static DynamicPlanListViewModel_Factory create(
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<ObserveUserId> observeUserIdProvider,
      Provider<GetDynamicPlansAdjustedPrices> getDynamicPlansProvider,
      Provider<Optional<ConvertToObservabilityGiapStatus>> convertToObservabilityGiapStatusProvider) {
    return new DynamicPlanListViewModel_Factory(observabilityManagerProvider, observeUserIdProvider, getDynamicPlansProvider, convertToObservabilityGiapStatusProvider);
  }

  public static DynamicPlanListViewModel newInstance(ObservabilityManager observabilityManager,
      ObserveUserId observeUserId, GetDynamicPlansAdjustedPrices getDynamicPlans,
      Optional<ConvertToObservabilityGiapStatus> convertToObservabilityGiapStatus) {
    return new DynamicPlanListViewModel(observabilityManager, observeUserId, getDynamicPlans, convertToObservabilityGiapStatus);
  }
}
