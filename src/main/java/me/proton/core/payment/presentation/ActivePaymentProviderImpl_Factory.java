/*
 * Supplies ActivePaymentProviderImpl instances through Dagger's Factory interface. get() asks the
 * held provider for a GetAvailablePaymentProviders, then passes it to newInstance, which calls the
 * constructor.
 */
package me.proton.core.payment.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.payment.domain.usecase.GetAvailablePaymentProviders;

public final class ActivePaymentProviderImpl_Factory implements Factory<ActivePaymentProviderImpl> {
  /**
   * Queried on every get() call, so each new ActivePaymentProviderImpl receives whatever this
   * provider returns at that moment.
   */
  private final Provider<GetAvailablePaymentProviders> getAvailablePaymentProvidersProvider;

  public ActivePaymentProviderImpl_Factory(
      Provider<GetAvailablePaymentProviders> getAvailablePaymentProvidersProvider) {
    this.getAvailablePaymentProvidersProvider = getAvailablePaymentProvidersProvider;
  }

  @Override
  public ActivePaymentProviderImpl get() {
    return newInstance(getAvailablePaymentProvidersProvider.get());
  }

  public static ActivePaymentProviderImpl_Factory create(
      Provider<GetAvailablePaymentProviders> getAvailablePaymentProvidersProvider) {
    return new ActivePaymentProviderImpl_Factory(getAvailablePaymentProvidersProvider);
  }

  /**
   * Static so callers holding a GetAvailablePaymentProviders can build the object directly,
   * without a provider.
   */
  public static ActivePaymentProviderImpl newInstance(
      GetAvailablePaymentProviders getAvailablePaymentProviders) {
    return new ActivePaymentProviderImpl(getAvailablePaymentProviders);
  }
}
