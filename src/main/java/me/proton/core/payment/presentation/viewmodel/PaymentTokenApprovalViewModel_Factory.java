/*
 * Builds PaymentTokenApprovalViewModel instances for Dagger from three Providers: a payment token
 * status use case, a SecureEndpoint and a NetworkManager. The constructor and create only store
 * the Providers; each get resolves all three and passes them to newInstance, which calls the view
 * model constructor. No instance is kept, so every get produces a new view model.
 */
package me.proton.core.payment.presentation.viewmodel;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.network.domain.NetworkManager;
import me.proton.core.payment.domain.usecase.GetPaymentTokenStatus;
import me.proton.core.payment.presentation.entity.SecureEndpoint;

public final class PaymentTokenApprovalViewModel_Factory implements Factory<PaymentTokenApprovalViewModel> {
  private final Provider<GetPaymentTokenStatus> getPaymentTokenStatusProvider;

  private final Provider<SecureEndpoint> secureEndpointProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  /**
   * Only records the Providers; nothing is resolved until get.
   */
  public PaymentTokenApprovalViewModel_Factory(
      Provider<GetPaymentTokenStatus> getPaymentTokenStatusProvider,
      Provider<SecureEndpoint> secureEndpointProvider,
      Provider<NetworkManager> networkManagerProvider) {
    this.getPaymentTokenStatusProvider = getPaymentTokenStatusProvider;
    this.secureEndpointProvider = secureEndpointProvider;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public PaymentTokenApprovalViewModel get() {
    // Resolves the three Providers on each call, in newInstance parameter order, so unscoped
    // dependencies are recreated per view model.
    return newInstance(getPaymentTokenStatusProvider.get(), secureEndpointProvider.get(), networkManagerProvider.get());
  }

  public static PaymentTokenApprovalViewModel_Factory create(
      Provider<GetPaymentTokenStatus> getPaymentTokenStatusProvider,
      Provider<SecureEndpoint> secureEndpointProvider,
      Provider<NetworkManager> networkManagerProvider) {
    return new PaymentTokenApprovalViewModel_Factory(getPaymentTokenStatusProvider, secureEndpointProvider, networkManagerProvider);
  }

  /**
   * Single place that calls the constructor; get and external callers with ready objects both use
   * it.
   */
  public static PaymentTokenApprovalViewModel newInstance(
      GetPaymentTokenStatus getPaymentTokenStatus, SecureEndpoint secureEndpoint,
      NetworkManager networkManager) {
    return new PaymentTokenApprovalViewModel(getPaymentTokenStatus, secureEndpoint, networkManager);
  }
}
