/*
 * Builds DynamicUpgradePlanViewModel instances for Dagger from five providers: observability, the
 * account manager, the unredeemed Google purchase check, the mobile upgrade check and
 * storage-usage loading. get() resolves each provider when it is called and passes the values in
 * constructor order to newInstance, which calls the constructor. create() returns a new factory
 * around the given providers without caching it.
 */
package me.proton.core.plan.presentation.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.plan.domain.usecase.CanUpgradeFromMobile;
import me.proton.core.plan.presentation.usecase.CheckUnredeemedGooglePurchase;
import me.proton.core.plan.presentation.usecase.LoadStorageUsageState;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DynamicUpgradePlanViewModel_Factory implements Factory<DynamicUpgradePlanViewModel> {
  private final Provider<ObservabilityManager> observabilityManagerProvider;

  // Like the other fields, this holds a provider, so the AccountManager is fetched only when get()
  // builds a view model.
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<CheckUnredeemedGooglePurchase> checkUnredeemedGooglePurchaseProvider;

  private final Provider<CanUpgradeFromMobile> canUpgradeFromMobileProvider;

  private final Provider<LoadStorageUsageState> loadStorageUsageStateProvider;

  // Only assigns fields; no provider is called here.
  public DynamicUpgradePlanViewModel_Factory(Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<CheckUnredeemedGooglePurchase> checkUnredeemedGooglePurchaseProvider,
      Provider<CanUpgradeFromMobile> canUpgradeFromMobileProvider,
      Provider<LoadStorageUsageState> loadStorageUsageStateProvider) {
    this.observabilityManagerProvider = observabilityManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.checkUnredeemedGooglePurchaseProvider = checkUnredeemedGooglePurchaseProvider;
    this.canUpgradeFromMobileProvider = canUpgradeFromMobileProvider;
    this.loadStorageUsageStateProvider = loadStorageUsageStateProvider;
  }

  @Override
  public DynamicUpgradePlanViewModel get() {
    // The arguments are evaluated left to right, so the providers are called in the order listed;
    // a provider that throws stops the build before any later provider is called.
    return newInstance(observabilityManagerProvider.get(), accountManagerProvider.get(), checkUnredeemedGooglePurchaseProvider.get(), canUpgradeFromMobileProvider.get(), loadStorageUsageStateProvider.get());
  }

  // Each call returns a distinct factory; nothing here keeps an earlier one.
  public static DynamicUpgradePlanViewModel_Factory create(
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<AccountManager> accountManagerProvider,
      Provider<CheckUnredeemedGooglePurchase> checkUnredeemedGooglePurchaseProvider,
      Provider<CanUpgradeFromMobile> canUpgradeFromMobileProvider,
      Provider<LoadStorageUsageState> loadStorageUsageStateProvider) {
    return new DynamicUpgradePlanViewModel_Factory(observabilityManagerProvider, accountManagerProvider, checkUnredeemedGooglePurchaseProvider, canUpgradeFromMobileProvider, loadStorageUsageStateProvider);
  }

  // Allows direct construction from five ready instances, bypassing the providers entirely.
  public static DynamicUpgradePlanViewModel newInstance(
      ObservabilityManager observabilityManager, AccountManager accountManager,
      CheckUnredeemedGooglePurchase checkUnredeemedGooglePurchase,
      CanUpgradeFromMobile canUpgradeFromMobile, LoadStorageUsageState loadStorageUsageState) {
    return new DynamicUpgradePlanViewModel(observabilityManager, accountManager, checkUnredeemedGooglePurchase, canUpgradeFromMobile, loadStorageUsageState);
  }
}
