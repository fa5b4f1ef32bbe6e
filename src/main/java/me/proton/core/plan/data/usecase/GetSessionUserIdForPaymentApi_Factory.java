/*
 * Builds GetSessionUserIdForPaymentApi objects under the Dagger Factory contract from a single
 * UserManager provider. Get asks the provider for a UserManager and hands it to newInstance, which
 * calls the constructor. Nothing is cached, so each get returns a new use case object.
 */
package me.proton.core.plan.data.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.user.domain.UserManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetSessionUserIdForPaymentApi_Factory implements Factory<GetSessionUserIdForPaymentApi> {
  private final Provider<UserManager> userManagerProvider;

  public GetSessionUserIdForPaymentApi_Factory(Provider<UserManager> userManagerProvider) {
    this.userManagerProvider = userManagerProvider;
  }

  @Override
  public GetSessionUserIdForPaymentApi get() {
    return newInstance(userManagerProvider.get());
  }

  public static GetSessionUserIdForPaymentApi_Factory create(
      Provider<UserManager> userManagerProvider) {
    return new GetSessionUserIdForPaymentApi_Factory(userManagerProvider);
  }

  public static GetSessionUserIdForPaymentApi newInstance(UserManager userManager) {
    return new GetSessionUserIdForPaymentApi(userManager);
  }
}
