/*
 * Supplies GenerateEdmCode instances to Dagger from three providers: an API client, the auth
 * repository and a crypto context. The static create builds the factory itself, while newInstance
 * builds the use case directly from values the caller already has, with no providers involved.
 */
package me.proton.core.devicemigration.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.auth.domain.repository.AuthRepository;
import me.proton.core.crypto.common.context.CryptoContext;
import me.proton.core.network.domain.ApiClient;

public final class GenerateEdmCode_Factory implements Factory<GenerateEdmCode> {
  private final Provider<ApiClient> apiClientProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<CryptoContext> cryptoContextProvider;

  public GenerateEdmCode_Factory(Provider<ApiClient> apiClientProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CryptoContext> cryptoContextProvider) {
    this.apiClientProvider = apiClientProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.cryptoContextProvider = cryptoContextProvider;
  }

  @Override
  public GenerateEdmCode get() {
    // Resolves all three providers on each call, in constructor order, and passes the results
    // straight to newInstance, so every call yields a new GenerateEdmCode.
    return newInstance(apiClientProvider.get(), authRepositoryProvider.get(), cryptoContextProvider.get());
  }

  public static GenerateEdmCode_Factory create(Provider<ApiClient> apiClientProvider,
      Provider<AuthRepository> authRepositoryProvider, Provider<CryptoContext> cryptoContextProvider) {
    return new GenerateEdmCode_Factory(apiClientProvider, authRepositoryProvider, cryptoContextProvider);
  }

  public static GenerateEdmCode newInstance(ApiClient apiClient, AuthRepository authRepository,
      CryptoContext cryptoContext) {
    return new GenerateEdmCode(apiClient, authRepository, cryptoContext);
  }
}
