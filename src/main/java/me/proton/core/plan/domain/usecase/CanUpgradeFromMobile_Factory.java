/*
 * Supplies CanUpgradeFromMobile instances by resolving four providers and passing their values to
 * the constructor. The four providers are a paid-plans Boolean flag, the
 * available-payment-providers use case, a dynamic subscription use case and an optional Google
 * services helper. get resolves them again on each call, create only wraps providers while the
 * graph is set up, and newInstance calls the constructor directly.
 */
package me.proton.core.plan.domain.usecase;

import dagger.internal.Factory;

import java.util.Optional;

import javax.inject.Provider;

import me.proton.core.payment.domain.usecase.GetAvailablePaymentProviders;
import me.proton.core.payment.domain.usecase.GoogleServicesUtils;

public final class CanUpgradeFromMobile_Factory implements Factory<CanUpgradeFromMobile> {
  /**
   * get unboxes this Boolean into the primitive supportPaidPlans parameter of newInstance, so a
   * null from the provider would throw a NullPointerException.
   */
  private final Provider<Boolean> supportPaidPlansProvider;

  private final Provider<GetAvailablePaymentProviders> getAvailablePaymentProvidersProvider;

  /**
   * Supplies a GetDynamicSubscription, which is passed on as the constructor's
   * getCurrentSubscription argument.
   */
  private final Provider<GetDynamicSubscription> getCurrentSubscriptionProvider;

  /**
   * Wrapping the helper in an Optional lets the constructor be satisfied whether or not a
   * GoogleServicesUtils is present.
   */
  private final Provider<Optional<GoogleServicesUtils>> googleServicesUtilsProvider;

  public CanUpgradeFromMobile_Factory(Provider<Boolean> supportPaidPlansProvider,
      Provider<GetAvailablePaymentProviders> getAvailablePaymentProvidersProvider,
      Provider<GetDynamicSubscription> getCurrentSubscriptionProvider,
      Provider<Optional<GoogleServicesUtils>> googleServicesUtilsProvider) {
    this.supportPaidPlansProvider = supportPaidPlansProvider;
    this.getAvailablePaymentProvidersProvider = getAvailablePaymentProvidersProvider;
    this.getCurrentSubscriptionProvider = getCurrentSubscriptionProvider;
    this.googleServicesUtilsProvider = googleServicesUtilsProvider;
  }

  @Override
  public CanUpgradeFromMobile get() {
    // Resolves the providers in constructor order each time, so every call yields a separate
    // CanUpgradeFromMobile.
    return newInstance(supportPaidPlansProvider.get(), getAvailablePaymentProvidersProvider.get(), getCurrentSubscriptionProvider.get(), googleServicesUtilsProvider.get());
  }

  public static CanUpgradeFromMobile_Factory create(
      Provider<Boolean> supportPaidPlansProvider,
      Provider<GetAvailablePaymentProviders> getAvailablePaymentProvidersProvider,
      Provider<GetDynamicSubscription> getCurrentSubscriptionProvider,
      Provider<Optional<GoogleServicesUtils>> googleServicesUtilsProvider) {
    return new CanUpgradeFromMobile_Factory(supportPaidPlansProvider, getAvailablePaymentProvidersProvider, getCurrentSubscriptionProvider, googleServicesUtilsProvider);
  }

  /**
   * Takes a primitive boolean, so callers that bypass get must already hold a non-null flag.
   */
  public static CanUpgradeFromMobile newInstance(boolean supportPaidPlans,
      GetAvailablePaymentProviders getAvailablePaymentProviders,
      GetDynamicSubscription getCurrentSubscription,
      Optional<GoogleServicesUtils> googleServicesUtils) {
    return new CanUpgradeFromMobile(supportPaidPlans, getAvailablePaymentProviders, getCurrentSubscription, googleServicesUtils);
  }
}
