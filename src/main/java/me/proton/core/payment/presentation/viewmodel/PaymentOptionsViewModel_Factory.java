/*
 * Builds PaymentOptionsViewModel instances for Dagger. The constructor, or the static create, only
 * records twelve Providers, one per view model dependency, including an Android Context. Each get
 * call asks every Provider for a value in turn and hands the twelve results to newInstance, which
 * calls the PaymentOptionsViewModel constructor. No view model is cached here, so each get yields
 * a new one, and whether a dependency is reused across view models is decided by the binding
 * behind its Provider.
 */
package me.proton.core.payment.presentation.viewmodel;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.country.domain.usecase.GetCountry;
import me.proton.core.humanverification.domain.HumanVerificationManager;
import me.proton.core.network.domain.client.ClientIdProvider;
import me.proton.core.observability.domain.ObservabilityManager;
import me.proton.core.payment.domain.usecase.CreatePaymentToken;
import me.proton.core.payment.domain.usecase.GetAvailablePaymentMethods;
import me.proton.core.payment.domain.usecase.GetAvailablePaymentProviders;
import me.proton.core.plan.domain.usecase.GetCurrentSubscription;
import me.proton.core.plan.domain.usecase.PerformSubscribe;
import me.proton.core.plan.domain.usecase.ValidateSubscriptionPlan;
import me.proton.core.user.domain.UserManager;

/**
 * Implementing Dagger's Factory lets this object stand in wherever a Provider of
 * PaymentOptionsViewModel is required.
 */
public final class PaymentOptionsViewModel_Factory implements Factory<PaymentOptionsViewModel> {
  /**
   * Supplies the Context; which Context it is, application or otherwise, is fixed by the binding
   * behind this Provider, not by this class.
   */
  private final Provider<Context> contextProvider;

  /**
   * Named availablePaymentMethodsProvider while the type is GetAvailablePaymentMethods; it feeds
   * the second argument of newInstance.
   */
  private final Provider<GetAvailablePaymentMethods> availablePaymentMethodsProvider;

  private final Provider<GetAvailablePaymentProviders> getAvailablePaymentProvidersProvider;

  /**
   * Holds GetCurrentSubscription, the fourth constructor argument; the other factories here do not
   * take it.
   */
  private final Provider<GetCurrentSubscription> getCurrentSubscriptionProvider;

  /**
   * The name reads validatePlanSubscription while the type is ValidateSubscriptionPlan, matching
   * the parameter name in newInstance.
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
   * Performs no calls on the Providers, so constructing the factory is cheap and creates no
   * dependencies; a missing binding would show only when get runs.
   */
  public PaymentOptionsViewModel_Factory(Provider<Context> contextProvider,
      Provider<GetAvailablePaymentMethods> availablePaymentMethodsProvider,
      Provider<GetAvailablePaymentProviders> getAvailablePaymentProvidersProvider,
      Provider<GetCurrentSubscription> getCurrentSubscriptionProvider,
      Provider<ValidateSubscriptionPlan> validatePlanSubscriptionProvider,
      Provider<CreatePaymentToken> createPaymentTokenProvider,
      Provider<PerformSubscribe> performSubscribeProvider, Provider<GetCountry> getCountryProvider,
      Provider<HumanVerificationManager> humanVerificationManagerProvider,
      Provider<ClientIdProvider> clientIdProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<UserManager> userManagerProvider) {
    this.contextProvider = contextProvider;
    this.availablePaymentMethodsProvider = availablePaymentMethodsProvider;
    this.getAvailablePaymentProvidersProvider = getAvailablePaymentProvidersProvider;
    this.getCurrentSubscriptionProvider = getCurrentSubscriptionProvider;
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
  public PaymentOptionsViewModel get() {
    // Resolves all twelve Providers on every call, in the same order as the newInstance
    // parameters: context first, userManager last. For an unscoped binding each view model
    // therefore receives its own fresh instance.
    return newInstance(contextProvider.get(), availablePaymentMethodsProvider.get(), getAvailablePaymentProvidersProvider.get(), getCurrentSubscriptionProvider.get(), validatePlanSubscriptionProvider.get(), createPaymentTokenProvider.get(), performSubscribeProvider.get(), getCountryProvider.get(), humanVerificationManagerProvider.get(), clientIdProvider.get(), observabilityManagerProvider.get(), userManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; it keeps no registry, so each call returns a separate
   * factory wrapping the same Providers.
   */
  public static PaymentOptionsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<GetAvailablePaymentMethods> availablePaymentMethodsProvider,
      Provider<GetAvailablePaymentProviders> getAvailablePaymentProvidersProvider,
      Provider<GetCurrentSubscription> getCurrentSubscriptionProvider,
      Provider<ValidateSubscriptionPlan> validatePlanSubscriptionProvider,
      Provider<CreatePaymentToken> createPaymentTokenProvider,
      Provider<PerformSubscribe> performSubscribeProvider, Provider<GetCountry> getCountryProvider,
      Provider<HumanVerificationManager> humanVerificationManagerProvider,
      Provider<ClientIdProvider> clientIdProvider,
      Provider<ObservabilityManager> observabilityManagerProvider,
      Provider<UserManager> userManagerProvider) {
    return new PaymentOptionsViewModel_Factory(contextProvider, availablePaymentMethodsProvider, getAvailablePaymentProvidersProvider, getCurrentSubscriptionProvider, validatePlanSubscriptionProvider, createPaymentTokenProvider, performSubscribeProvider, getCountryProvider, humanVerificationManagerProvider, clientIdProvider, observabilityManagerProvider, userManagerProvider);
  }

  /**
   * Direct construction path for callers holding ready dependencies; get also funnels through
   * here, so a change to the view model constructor only needs this call updated.
   */
  public static PaymentOptionsViewModel newInstance(Context context,
      GetAvailablePaymentMethods availablePaymentMethods,
      GetAvailablePaymentProviders getAvailablePaymentProviders,
      GetCurrentSubscription getCurrentSubscription,
      ValidateSubscriptionPlan validatePlanSubscription, CreatePaymentToken createPaymentToken,
      PerformSubscribe performSubscribe, GetCountry getCountry,
      HumanVerificationManager humanVerificationManager, ClientIdProvider clientIdProvider,
      ObservabilityManager observabilityManager, UserManager userManager) {
    return new PaymentOptionsViewModel(context, availablePaymentMethods, getAvailablePaymentProviders, getCurrentSubscription, validatePlanSubscription, createPaymentToken, performSubscribe, getCountry, humanVerificationManager, clientIdProvider, observabilityManager, userManager);
  }
}
