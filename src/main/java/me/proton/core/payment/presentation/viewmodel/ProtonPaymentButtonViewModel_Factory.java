/*
 * Builds ProtonPaymentButtonViewModel instances for Dagger from six Providers, two of which yield
 * java.util.Optional values. The constructor and create only store the Providers. Each get
 * resolves all six and passes them to newInstance, which calls the view model constructor, so
 * every get returns a new view model.
 */
package me.proton.core.payment.presentation.viewmodel;

import android.app.Activity;

import dagger.internal.Factory;

import java.util.Optional;

import javax.inject.Provider;

import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.payment.domain.usecase.ConvertToObservabilityGiapStatus;
import me.proton.core.payment.domain.usecase.GetPreferredPaymentProvider;
import me.proton.core.plan.domain.usecase.GetDynamicSubscription;
import me.proton.core.plan.domain.usecase.PerformGiapPurchase;
import me.proton.core.presentation.app.ActivityProvider;

public final class ProtonPaymentButtonViewModel_Factory implements Factory<ProtonPaymentButtonViewModel> {
  private final Provider<ActivityProvider> activityProvider;

  /**
   * The Provider yields an Optional that may be empty; the factory forwards it unchanged, so the
   * view model must handle the absent case itself.
   */
  private final Provider<Optional<ConvertToObservabilityGiapStatus>> convertToObservabilityGiapStatusProvider;

  private final Provider<GetPreferredPaymentProvider> getPreferredPaymentProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  /**
   * Also Optional, with the purchase use case typed to Activity; an empty value is passed through
   * as is.
   */
  private final Provider<Optional<PerformGiapPurchase<Activity>>> performGiapPurchaseProvider;

  /**
   * Named getCurrentSubscriptionProvider but holds a GetDynamicSubscription, which becomes the
   * last constructor argument.
   */
  private final Provider<GetDynamicSubscription> getCurrentSubscriptionProvider;

  public ProtonPaymentButtonViewModel_Factory(Provider<ActivityProvider> activityProvider,
      Provider<Optional<ConvertToObservabilityGiapStatus>> convertToObservabilityGiapStatusProvider,
      Provider<GetPreferredPaymentProvider> getPreferredPaymentProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<Optional<PerformGiapPurchase<Activity>>> performGiapPurchaseProvider,
      Provider<GetDynamicSubscription> getCurrentSubscriptionProvider) {
    this.activityProvider = activityProvider;
    this.convertToObservabilityGiapStatusProvider = convertToObservabilityGiapStatusProvider;
    this.getPreferredPaymentProvider = getPreferredPaymentProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
    this.performGiapPurchaseProvider = performGiapPurchaseProvider;
    this.getCurrentSubscriptionProvider = getCurrentSubscriptionProvider;
  }

  @Override
  public ProtonPaymentButtonViewModel get() {
    // Each call re-reads every Provider, Optionals included, in the newInstance parameter order.
    return newInstance(activityProvider.get(), convertToObservabilityGiapStatusProvider.get(), getPreferredPaymentProvider.get(), observabilityManagerProvider.get(), performGiapPurchaseProvider.get(), getCurrentSubscriptionProvider.get());
  }

  public static ProtonPaymentButtonViewModel_Factory create(
      Provider<ActivityProvider> activityProvider,
      Provider<Optional<ConvertToObservabilityGiapStatus>> convertToObservabilityGiapStatusProvider,
      Provider<GetPreferredPaymentProvider> getPreferredPaymentProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<Optional<PerformGiapPurchase<Activity>>> performGiapPurchaseProvider,
      Provider<GetDynamicSubscription> getCurrentSubscriptionProvider) {
    return new ProtonPaymentButtonViewModel_Factory(activityProvider, convertToObservabilityGiapStatusProvider, getPreferredPaymentProvider, observabilityManagerProvider, performGiapPurchaseProvider, getCurrentSubscriptionProvider);
  }

  /**
   * Lets callers that already hold the dependencies skip the Providers; get delegates here, so
   * this is the only place the constructor is called.
   */
  public static ProtonPaymentButtonViewModel newInstance(ActivityProvider activityProvider,
      Optional<ConvertToObservabilityGiapStatus> convertToObservabilityGiapStatus,
      GetPreferredPaymentProvider getPreferredPaymentProvider,
      ObservabilityManager observabilityManager,
      Optional<PerformGiapPurchase<Activity>> performGiapPurchase,
      GetDynamicSubscription getCurrentSubscription) {
    return new ProtonPaymentButtonViewModel(activityProvider, convertToObservabilityGiapStatus, getPreferredPaymentProvider, observabilityManager, performGiapPurchase, getCurrentSubscription);
  }
}
