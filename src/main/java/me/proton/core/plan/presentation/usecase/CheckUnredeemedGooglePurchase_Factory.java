/*
 * Builds CheckUnredeemedGooglePurchase objects from five providers stored when the factory is
 * made. Each get call asks every provider once, in constructor argument order, and passes the
 * results to newInstance, which calls the constructor. create is a static shortcut for the factory
 * constructor. The unacknowledged-purchase lookup arrives wrapped in an Optional, so the built
 * object receives it in that form and may get an empty one.
 */
package me.proton.core.plan.presentation.usecase;

import dagger.internal.Factory;

import java.util.Optional;

import javax.inject.Provider;

import me.proton.core.payment.domain.usecase.FindUnacknowledgedGooglePurchase;
import me.proton.core.payment.domain.usecase.GetAvailablePaymentProviders;
import me.proton.core.plan.domain.usecase.GetDynamicPlans;
import me.proton.core.plan.domain.usecase.GetDynamicSubscription;
import me.proton.core.user.domain.UserManager;

public final class CheckUnredeemedGooglePurchase_Factory implements Factory<CheckUnredeemedGooglePurchase> {
  private final Provider<UserManager> userManagerProvider;

  /**
   * The field holds a Provider of an Optional rather than an Optional, so the Optional itself is
   * fetched again on each get.
   */
  private final Provider<Optional<FindUnacknowledgedGooglePurchase>> findUnacknowledgedGooglePurchaseProvider;

  private final Provider<GetAvailablePaymentProviders> getAvailablePaymentProvidersProvider;

  /**
   * The field name says current subscription while its type is GetDynamicSubscription. newInstance
   * passes it as the fourth constructor argument.
   */
  private final Provider<GetDynamicSubscription> getCurrentSubscriptionProvider;

  private final Provider<GetDynamicPlans> getPlansProvider;

  public CheckUnredeemedGooglePurchase_Factory(Provider<UserManager> userManagerProvider,
      Provider<Optional<FindUnacknowledgedGooglePurchase>> findUnacknowledgedGooglePurchaseProvider,
      Provider<GetAvailablePaymentProviders> getAvailablePaymentProvidersProvider,
      Provider<GetDynamicSubscription> getCurrentSubscriptionProvider,
      Provider<GetDynamicPlans> getPlansProvider) {
    this.userManagerProvider = userManagerProvider;
    this.findUnacknowledgedGooglePurchaseProvider = findUnacknowledgedGooglePurchaseProvider;
    this.getAvailablePaymentProvidersProvider = getAvailablePaymentProvidersProvider;
    this.getCurrentSubscriptionProvider = getCurrentSubscriptionProvider;
    this.getPlansProvider = getPlansProvider;
  }

  @Override
  public CheckUnredeemedGooglePurchase get() {
    // Each call yields a new CheckUnredeemedGooglePurchase because newInstance always runs the
    // constructor, and nothing is cached here.
    return newInstance(userManagerProvider.get(), findUnacknowledgedGooglePurchaseProvider.get(), getAvailablePaymentProvidersProvider.get(), getCurrentSubscriptionProvider.get(), getPlansProvider.get());
  }

  public static CheckUnredeemedGooglePurchase_Factory create(
      Provider<UserManager> userManagerProvider,
      Provider<Optional<FindUnacknowledgedGooglePurchase>> findUnacknowledgedGooglePurchaseProvider,
      Provider<GetAvailablePaymentProviders> getAvailablePaymentProvidersProvider,
      Provider<GetDynamicSubscription> getCurrentSubscriptionProvider,
      Provider<GetDynamicPlans> getPlansProvider) {
    return new CheckUnredeemedGooglePurchase_Factory(userManagerProvider, findUnacknowledgedGooglePurchaseProvider, getAvailablePaymentProvidersProvider, getCurrentSubscriptionProvider, getPlansProvider);
  }

  /**
   * Callers that already hold the five dependencies can build the object here without providers.
   * The arguments reach the constructor in the same order: user manager, optional lookup, payment
   * providers, subscription, plans.
   */
  public static CheckUnredeemedGooglePurchase newInstance(UserManager userManager,
      Optional<FindUnacknowledgedGooglePurchase> findUnacknowledgedGooglePurchase,
      GetAvailablePaymentProviders getAvailablePaymentProviders,
      GetDynamicSubscription getCurrentSubscription, GetDynamicPlans getPlans) {
    return new CheckUnredeemedGooglePurchase(userManager, findUnacknowledgedGooglePurchase, getAvailablePaymentProviders, getCurrentSubscription, getPlans);
  }
}
