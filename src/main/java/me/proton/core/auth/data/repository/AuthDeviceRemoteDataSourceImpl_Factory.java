/*
 * Produces AuthDeviceRemoteDataSourceImpl objects from an ApiProvider and a CryptoContext, each
 * taken from a provider held since construction. Every get() reads both providers and builds a new
 * data source.
 */
package me.proton.core.auth.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.crypto.common.context.CryptoContext;
import me.proton.core.network.data.ApiProvider;

public final class AuthDeviceRemoteDataSourceImpl_Factory implements Factory<AuthDeviceRemoteDataSourceImpl> {
  private final Provider<ApiProvider> providerProvider;

  /**
   * Despite its name, this field supplies a CryptoContext, not an Android Context.
   */
  private final Provider<CryptoContext> contextProvider;

  public AuthDeviceRemoteDataSourceImpl_Factory(Provider<ApiProvider> providerProvider,
      Provider<CryptoContext> contextProvider) {
    this.providerProvider = providerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthDeviceRemoteDataSourceImpl get() {
    // The ApiProvider is fetched before the CryptoContext, which matches the constructor's
    // parameter order.
    return newInstance(providerProvider.get(), contextProvider.get());
  }

  public static AuthDeviceRemoteDataSourceImpl_Factory create(
      Provider<ApiProvider> providerProvider, Provider<CryptoContext> contextProvider) {
    return new AuthDeviceRemoteDataSourceImpl_Factory(providerProvider, contextProvider);
  }

  /**
   * Builds the data source directly from ready values.
   */
  public static AuthDeviceRemoteDataSourceImpl newInstance(ApiProvider provider,
      CryptoContext cryptoContext) {
    return new AuthDeviceRemoteDataSourceImpl(provider, cryptoContext);
  }
}
