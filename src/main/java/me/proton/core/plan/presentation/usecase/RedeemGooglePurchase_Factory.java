/*
 * Builds RedeemGooglePurchase objects from five providers stored when the factory is made. get
 * asks each provider once, in the order acknowledge, payment token, currency, subscribe, validate,
 * and hands the results to newInstance, which calls the constructor in that same order. The
 * acknowledge step arrives as an Optional, so the built object gets it wrapped and may receive an
 * empty one, while the other four are plain values.
 */
package me.proton.core.plan.presentation.usecase;

import dagger.internal.Factory;

import java.util.Optional;

import javax.inject.Provider;

import me.proton.core.payment.domain.usecase.AcknowledgeGooglePlayPurchase;
import me.proton.core.payment.domain.usecase.CreatePaymentToken;
import me.proton.core.plan.domain.usecase.ObserveUserCurrency;
import me.proton.core.plan.domain.usecase.PerformSubscribe;
import me.proton.core.plan.domain.usecase.ValidateSubscriptionPlan;

public final class RedeemGooglePurchase_Factory implements Factory<RedeemGooglePurchase> {
  /**
   * Because this is a Provider of an Optional, whether the Optional is empty depends on what the
   * provider returns at each get, not on when this factory was made.
   */
  private final Provider<Optional<AcknowledgeGooglePlayPurchase>> acknowledgeGooglePlayPurchaseOptionalProvider;

  private final Provider<CreatePaymentToken> createPaymentTokenProvider;

  private final Provider<ObserveUserCurrency> observeUserCurrencyProvider;

  private final Provider<PerformSubscribe> performSubscribeProvider;

  private final Provider<ValidateSubscriptionPlan> validateSubscriptionPlanProvider;

  public RedeemGooglePurchase_Factory(
      Provider<Optional<AcknowledgeGooglePlayPurchase>> acknowledgeGooglePlayPurchaseOptionalProvider,
      Provider<CreatePaymentToken> createPaymentTokenProvider,
      Provider<ObserveUserCurrency> observeUserCurrencyProvider,
      Provider<PerformSubscribe> performSubscribeProvider,
      Provider<ValidateSubscriptionPlan> validateSubscriptionPlanProvider) {
    this.acknowledgeGooglePlayPurchaseOptionalProvider = acknowledgeGooglePlayPurchaseOptionalProvider;
    this.createPaymentTokenProvider = createPaymentTokenProvider;
    this.observeUserCurrencyProvider = observeUserCurrencyProvider;
    this.performSubscribeProvider = performSubscribeProvider;
    this.validateSubscriptionPlanProvider = validateSubscriptionPlanProvider;
  }

  @Override
  public RedeemGooglePurchase get() {
    // Nothing is cached, so every get yields a new RedeemGooglePurchase and asks all five
    // providers again.
    return newInstance(acknowledgeGooglePlayPurchaseOptionalProvider.get(), createPaymentTokenProvider.get(), observeUserCurrencyProvider.get(), performSubscribeProvider.get(), validateSubscriptionPlanProvider.get());
  }

  /**
   * The providers are stored as given with no null checks, so a null provider only fails later,
   * when get calls it.
   */
  public static RedeemGooglePurchase_Factory create(
      Provider<Optional<AcknowledgeGooglePlayPurchase>> acknowledgeGooglePlayPurchaseOptionalProvider,
      Provider<CreatePaymentToken> createPaymentTokenProvider,
      Provider<ObserveUserCurrency> observeUserCurrencyProvider,
      Provider<PerformSubscribe> performSubscribeProvider,
      Provider<ValidateSubscriptionPlan> validateSubscriptionPlanProvider) {
    return new RedeemGooglePurchase_Factory(acknowledgeGooglePlayPurchaseOptionalProvider, createPaymentTokenProvider, observeUserCurrencyProvider, performSubscribeProvider, validateSubscriptionPlanProvider);
  }

  /**
   * Callers holding ready dependencies can skip the providers here. The parameter order matches
   * the constructor's and must stay in step with it.
   */
  public static RedeemGooglePurchase newInstance(
      Optional<AcknowledgeGooglePlayPurchase> acknowledgeGooglePlayPurchase,
      CreatePaymentToken createPaymentToken, ObserveUserCurrency observeUserCurrency,
      PerformSubscribe performSubscribe, ValidateSubscriptionPlan validateSubscriptionPlan) {
    return new RedeemGooglePurchase(acknowledgeGooglePlayPurchase, createPaymentToken, observeUserCurrency, performSubscribe, validateSubscriptionPlan);
  }
}
