/*
 * Builds PlansRepositoryImpl objects under the Dagger Factory contract. The factory holds five
 * providers: the API provider, the plan icons endpoint, the session user id lookup for payments,
 * the UserManager and the payments v5 flag. Get resolves them in that order before passing them to
 * newInstance. The constructor, create and newInstance use the same order, so a new dependency has
 * to go in at the same position in all four places.
 */
package me.proton.core.plan.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.network.data.ApiProvider;
import me.proton.core.payment.domain.features.IsPaymentsV5Enabled;
import me.proton.core.plan.data.usecase.GetSessionUserIdForPaymentApi;
import me.proton.core.plan.domain.PlanIconsEndpointProvider;
import me.proton.core.user.domain.UserManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlansRepositoryImpl_Factory implements Factory<PlansRepositoryImpl> {
  private final Provider<ApiProvider> apiProvider;

  private final Provider<PlanIconsEndpointProvider> endpointProvider;

  // GetSessionUserIdForPaymentApi_Factory produces exactly this type and, being a Dagger Factory
  // and therefore a Provider, can be passed into this slot.
  private final Provider<GetSessionUserIdForPaymentApi> getSessionUserIdForPaymentApiProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<IsPaymentsV5Enabled> isPaymentsV5EnabledProvider;

  public PlansRepositoryImpl_Factory(Provider<ApiProvider> apiProvider,
      Provider<PlanIconsEndpointProvider> endpointProvider,
      Provider<GetSessionUserIdForPaymentApi> getSessionUserIdForPaymentApiProvider,
      Provider<UserManager> userManagerProvider,
      Provider<IsPaymentsV5Enabled> isPaymentsV5EnabledProvider) {
    this.apiProvider = apiProvider;
    this.endpointProvider = endpointProvider;
    this.getSessionUserIdForPaymentApiProvider = getSessionUserIdForPaymentApiProvider;
    this.userManagerProvider = userManagerProvider;
    this.isPaymentsV5EnabledProvider = isPaymentsV5EnabledProvider;
  }

  @Override
  public PlansRepositoryImpl get() {
    // Every provider is queried on each call, so a provider that builds rather than reuses its
    // value gives each repository its own dependency.
    return newInstance(apiProvider.get(), endpointProvider.get(), getSessionUserIdForPaymentApiProvider.get(), userManagerProvider.get(), isPaymentsV5EnabledProvider.get());
  }

  public static PlansRepositoryImpl_Factory create(Provider<ApiProvider> apiProvider,
      Provider<PlanIconsEndpointProvider> endpointProvider,
      Provider<GetSessionUserIdForPaymentApi> getSessionUserIdForPaymentApiProvider,
      Provider<UserManager> userManagerProvider,
      Provider<IsPaymentsV5Enabled> isPaymentsV5EnabledProvider) {
    return new PlansRepositoryImpl_Factory(apiProvider, endpointProvider, getSessionUserIdForPaymentApiProvider, userManagerProvider, isPaymentsV5EnabledProvider);
  }

  public static PlansRepositoryImpl newInstance(ApiProvider apiProvider,
      PlanIconsEndpointProvider endpointProvider,
      GetSessionUserIdForPaymentApi getSessionUserIdForPaymentApi, UserManager userManager,
      IsPaymentsV5Enabled isPaymentsV5Enabled) {
    return new PlansRepositoryImpl(apiProvider, endpointProvider, getSessionUserIdForPaymentApi, userManager, isPaymentsV5Enabled);
  }
}
