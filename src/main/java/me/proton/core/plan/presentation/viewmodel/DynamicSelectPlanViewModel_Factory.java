/*
 * Builds DynamicSelectPlanViewModel instances for Dagger from three providers: the upgrade check,
 * adjusted plan prices and the observability manager. get() resolves each provider when called and
 * forwards the results to newInstance, which invokes the constructor. create() just returns a new
 * factory around the given providers.
 */
package me.proton.core.plan.presentation.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.plan.domain.usecase.CanUpgrade;
import me.proton.core.plan.domain.usecase.GetDynamicPlansAdjustedPrices;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DynamicSelectPlanViewModel_Factory implements Factory<DynamicSelectPlanViewModel> {
  private final Provider<CanUpgrade> canUpgradeProvider;

  private final Provider<GetDynamicPlansAdjustedPrices> getDynamicPlansProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  // The argument order differs from the other plan factories here: CanUpgrade comes first and
  // ObservabilityManager last, matching this view model's constructor.
  public DynamicSelectPlanViewModel_Factory(Provider<CanUpgrade> canUpgradeProvider,
      Provider<GetDynamicPlansAdjustedPrices> getDynamicPlansProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    this.canUpgradeProvider = canUpgradeProvider;
    this.getDynamicPlansProvider = getDynamicPlansProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
  }

  @Override
  public DynamicSelectPlanViewModel get() {
    // Each call yields a new view model built from what the providers return at that moment.
    return newInstance(canUpgradeProvider.get(), getDynamicPlansProvider.get(), observabilityManagerProvider.get());
  }

  public static DynamicSelectPlanViewModel_Factory create(
      Provider<CanUpgrade> canUpgradeProvider,
      Provider<GetDynamicPlansAdjustedPrices> getDynamicPlansProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    return new DynamicSelectPlanViewModel_Factory(canUpgradeProvider, getDynamicPlansProvider, observabilityManagerProvider);
  }

  public static DynamicSelectPlanViewModel newInstance(CanUpgrade canUpgrade,
      GetDynamicPlansAdjustedPrices getDynamicPlans, ObservabilityManager observabilityManager) {
    return new DynamicSelectPlanViewModel(canUpgrade, getDynamicPlans, observabilityManager);
  }
}
