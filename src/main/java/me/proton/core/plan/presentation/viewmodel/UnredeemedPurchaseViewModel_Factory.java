package me.proton.core.plan.presentation.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.accountmanager.domain.AccountManager;
import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.plan.presentation.usecase.CheckUnredeemedGooglePurchase;
import me.proton.core.plan.presentation.usecase.RedeemGooglePurchase;

public final class UnredeemedPurchaseViewModel_Factory implements Factory<UnredeemedPurchaseViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<CheckUnredeemedGooglePurchase> checkUnredeemedGooglePurchaseProvider;

  private final Provider<RedeemGooglePurchase> redeemGooglePurchaseProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  public UnredeemedPurchaseViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<CheckUnredeemedGooglePurchase> checkUnredeemedGooglePurchaseProvider,
      Provider<RedeemGooglePurchase> redeemGooglePurchaseProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.checkUnredeemedGooglePurchaseProvider = checkUnredeemedGooglePurchaseProvider;
    this.redeemGooglePurchaseProvider = redeemGooglePurchaseProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
  }

  @Override
  public UnredeemedPurchaseViewModel get() {
    // Every call resolves all four providers again and the factory caches nothing. Whether two
    // view models share a dependency therefore depends only on how that dependency is scoped in
    // the graph.
    return newInstance(accountManagerProvider.get(), checkUnredeemedGooglePurchaseProvider.get(), redeemGooglePurchaseProvider.get(), observabilityManagerProvider.get());
  }

  /**
   * Returns a new factory on every call. The providers are stored as given and not resolved until
   * get runs, so a missing binding shows up on the first get, not here.
   */
  public static UnredeemedPurchaseViewModel_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<CheckUnredeemedGooglePurchase> checkUnredeemedGooglePurchaseProvider,
      Provider<RedeemGooglePurchase> redeemGooglePurchaseProvider,
      Provider<ObservabilityManager> observabilityManagerProvider) {
    return new UnredeemedPurchaseViewModel_Factory(accountManagerProvider, checkUnredeemedGooglePurchaseProvider, redeemGooglePurchaseProvider, observabilityManagerProvider);
  }

  /**
   * Bypasses the providers. A caller that already holds the four dependencies can build the view
   * model with the same argument order as the constructor.
   */
  public static UnredeemedPurchaseViewModel newInstance(AccountManager accountManager,
      CheckUnredeemedGooglePurchase checkUnredeemedGooglePurchase,
      RedeemGooglePurchase redeemGooglePurchase, ObservabilityManager observabilityManager) {
    return new UnredeemedPurchaseViewModel(accountManager, checkUnredeemedGooglePurchase, redeemGooglePurchase, observabilityManager);
  }
}
