/*
 * Supplies CanUpgrade instances from four providers: the paid-plans flag, a GetDynamicPlans use
 * case, available payment providers and an optional Google services helper. get resolves the
 * providers on each call and hands the values to newInstance, which calls the constructor. create
 * only stores providers and resolves none of them.
 */
package me.proton.core.plan.domain.usecase;

import dagger.internal.Factory;

import java.util.Optional;

import javax.inject.Provider;

import me.proton.core.payment.domain.usecase.GetAvailablePaymentProviders;
import me.proton.core.payment.domain.usecase.GoogleServicesUtils;

public final class CanUpgrade_Factory implements Factory<CanUpgrade> {
  /**
   * This Boolean is unboxed when get passes it to newInstance, so the provider must not yield
   * null.
   */
  private final Provider<Boolean> supportPaidPlansProvider;

  private final Provider<GetDynamicPlans> getPlansProvider;

  private final Provider<GetAvailablePaymentProviders> getAvailablePaymentProvidersProvider;

  /**
   * The Optional allows the graph to provide no GoogleServicesUtils while CanUpgrade can still be
   * built.
   */
  private final Provider<Optional<GoogleServicesUtils>> googleServicesUtilsProvider;

  public CanUpgrade_Factory(Provider<Boolean> supportPaidPlansProvider,
      Provider<GetDynamicPlans> getPlansProvider,
      Provider<GetAvailablePaymentProviders> getAvailablePaymentProvidersProvider,
      Provider<Optional<GoogleServicesUtils>> googleServicesUtilsProvider) {
    this.supportPaidPlansProvider = supportPaidPlansProvider;
    this.getPlansProvider = getPlansProvider;
    this.getAvailablePaymentProvidersProvider = getAvailablePaymentProvidersProvider;
    this.googleServicesUtilsProvider = googleServicesUtilsProvider;
  }

  @Override
  public CanUpgrade get() {
    // Every call resolves all four providers again and builds a new CanUpgrade.
    return newInstance(supportPaidPlansProvider.get(), getPlansProvider.get(), getAvailablePaymentProvidersProvider.get(), googleServicesUtilsProvider.get());
  }

  public static CanUpgrade_Factory create(Provider<Boolean> supportPaidPlansProvider,
      Provider<GetDynamicPlans> getPlansProvider,
      Provider<GetAvailablePaymentProviders> getAvailablePaymentProvidersProvider,
      Provider<Optional<GoogleServicesUtils>> googleServicesUtilsProvider) {
    return new CanUpgrade_Factory(supportPaidPlansProvider, getPlansProvider, getAvailablePaymentProvidersProvider, googleServicesUtilsProvider);
  }

  /**
   * The parameter order matters because get forwards the values by position to the constructor.
   */
  public static CanUpgrade newInstance(boolean supportPaidPlans, GetDynamicPlans getPlans,
      GetAvailablePaymentProviders getAvailablePaymentProviders,
      Optional<GoogleServicesUtils> googleServicesUtils) {
    return new CanUpgrade(supportPaidPlans, getPlans, getAvailablePaymentProviders, googleServicesUtils);
  }
}
