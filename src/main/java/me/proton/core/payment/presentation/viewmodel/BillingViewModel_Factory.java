/*
 * Builds BillingViewModel instances for Dagger. The constructor, or the static create, stores one
 * Provider per dependency and calls none of them. Each get call then asks all nine Providers for a
 * value and passes the results to newInstance, which invokes the BillingViewModel constructor.
 * Nothing is cached, so every get returns a new view model; whether its dependencies are shared or
 * fresh depends on how each Provider was bound.
 */
package me.proton.core.payment.presentation.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.country.domain.usecase.GetCountry;
import me.proton.core.humanverification.domain.HumanVerificationManager;
import me.proton.core.network.domain.client.ClientIdProvider;
import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.payment.domain.usecase.CreatePaymentToken;
import me.proton.core.payment.presentation.ActivePaymentProvider;
import me.proton.core.plan.domain.usecase.PerformSubscribe;
import me.proton.core.plan.domain.usecase.ValidateSubscriptionPlan;
import me.proton.core.user.domain.UserManager;

/**
 * Implementing Dagger's Factory makes this usable wherever a Provider of BillingViewModel is
 * expected.
 */
public final class BillingViewModel_Factory implements Factory<BillingViewModel> {
  /**
   * Like every field here, this holds a Provider and not the dependency itself, and it is only
   * read inside get.
   */
  private final Provider<ActivePaymentProvider> activePaymentProvider;

  /**
   * The name reads validatePlanSubscription while the type is ValidateSubscriptionPlan; it feeds
   * the second argument of newInstance.
   */
  private final Provider<ValidateSubscriptionPlan> validatePlanSubscriptionProvider;

  private final Provider<CreatePaymentToken> createPaymentTokenProvider;

  private final Provider<PerformSubscribe> performSubscribeProvider;

  private final Provider<GetCountry> getCountryProvider;

  private final Provider<HumanVerificationManager> humanVerificationManagerProvider;

  private final Provider<ClientIdProvider> clientIdProvider;

  private final Provider<ObservabilityManager> observabilityManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * Only assigns the fields, so building the factory never triggers creation of any dependency; a
   * null Provider would surface only later, when get calls it.
   */
  public BillingViewModel_Factory(Provider<ActivePaymentProvider> activePaymentProvider,
      Provider<ValidateSubscriptionPlan> validatePlanSubscriptionProvider,
      Provider<CreatePaymentToken> createPaymentTokenProvider,
      Provider<PerformSubscribe> performSubscribeProvider, Provider<GetCountry> getCountryProvider,
      Provider<HumanVerificationManager> humanVerificationManagerProvider,
      Provider<ClientIdProvider> clientIdProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.activePaymentProvider = activePaymentProvider;
    this.validatePlanSubscriptionProvider = validatePlanSubscriptionProvider;
    this.createPaymentTokenProvider = createPaymentTokenProvider;
    this.performSubscribeProvider = performSubscribeProvider;
    this.getCountryProvider = getCountryProvider;
    this.humanVerificationManagerProvider = humanVerificationManagerProvider;
    this.clientIdProvider = clientIdProvider;
    this.observabilityManagerProvider = observabilityManagerProvider;
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public BillingViewModel get() {
    // All Providers are queried again on each call, so an unscoped binding is built anew for every
    // view model; the argument order follows the newInstance parameters one to one.
    return newInstance(activePaymentProvider.get(), validatePlanSubscriptionProvider.get(), createPaymentTokenProvider.get(), performSubscribeProvider.get(), getCountryProvider.get(), humanVerificationManagerProvider.get(), clientIdProvider.get(), observabilityManagerProvider.get(), userManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor with no sharing: two create calls give two independent
   * factories over the same Providers.
   */
  public static BillingViewModel_Factory create(Provider<ActivePaymentProvider> activePaymentProvider,
      Provider<ValidateSubscriptionPlan> validatePlanSubscriptionProvider,
      Provider<CreatePaymentToken> createPaymentTokenProvider,
      Provider<PerformSubscribe> performSubscribeProvider, Provider<GetCountry> getCountryProvider,
      Provider<HumanVerificationManager> humanVerificationManagerProvider,
      Provider<ClientIdProvider> clientIdProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<UserManager> userManagerProvider) {
    return new BillingViewModel_Factory(activePaymentProvider, validatePlanSubscriptionProvider, createPaymentTokenProvider, performSubscribeProvider, getCountryProvider, humanVerificationManagerProvider, clientIdProvider, observabilityManagerProvider, userManagerProvider);
  }

  /**
   * Lets a caller that already holds the nine dependencies build the view model without Providers;
   * get routes through here, so the constructor is invoked in one place only.
   */
  public static BillingViewModel newInstance(ActivePaymentProvider activePaymentProvider,
      ValidateSubscriptionPlan validatePlanSubscription, CreatePaymentToken createPaymentToken,
      PerformSubscribe performSubscribe, GetCountry getCountry,
      HumanVerificationManager humanVerificationManager, ClientIdProvider clientIdProvider,
      ObservabilityManager observabilityManager, UserManager userManager) {
    return new BillingViewModel(activePaymentProvider, validatePlanSubscription, createPaymentToken, performSubscribe, getCountry, humanVerificationManager, clientIdProvider, observabilityManager, userManager);
  }
}
