/*
 * Supplies KeyTransparencyRepositoryImpl instances to Dagger from four dependency providers.
 * create builds the factory around the providers, and get() asks each provider for a value in
 * constructor order. get() then passes those values to newInstance, which calls the repository
 * constructor. Every get() call builds a new repository; any sharing of instances depends on how
 * the factory and its providers are scoped.
 */
package me.proton.core.keytransparency.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.crypto.common.context.CryptoContext;
import me.proton.core.keytransparency.data.local.KeyTransparencyDatabase;
import me.proton.core.keytransparency.domain.usecase.NormalizeEmail;
import me.proton.core.network.data.ApiProvider;

public final class KeyTransparencyRepositoryImpl_Factory implements Factory<KeyTransparencyRepositoryImpl> {
  private final Provider<ApiProvider> apiProvider;

  private final Provider<CryptoContext> cryptoContextProvider;

  private final Provider<KeyTransparencyDatabase> keyTransparencyDatabaseProvider;

  private final Provider<NormalizeEmail> normalizeEmailProvider;

  public KeyTransparencyRepositoryImpl_Factory(Provider<ApiProvider> apiProvider,
      Provider<CryptoContext> cryptoContextProvider,
      Provider<KeyTransparencyDatabase> keyTransparencyDatabaseProvider,
      Provider<NormalizeEmail> normalizeEmailProvider) {
    this.apiProvider = apiProvider;
    this.cryptoContextProvider = cryptoContextProvider;
    this.keyTransparencyDatabaseProvider = keyTransparencyDatabaseProvider;
    this.normalizeEmailProvider = normalizeEmailProvider;
  }

  @Override
  public KeyTransparencyRepositoryImpl get() {
    // The providers are queried on every call rather than when the factory is built, so
    // dependencies are resolved lazily and may differ between calls.
    return newInstance(apiProvider.get(), cryptoContextProvider.get(), keyTransparencyDatabaseProvider.get(), normalizeEmailProvider.get());
  }

  public static KeyTransparencyRepositoryImpl_Factory create(Provider<ApiProvider> apiProvider,
      Provider<CryptoContext> cryptoContextProvider,
      Provider<KeyTransparencyDatabase> keyTransparencyDatabaseProvider,
      Provider<NormalizeEmail> normalizeEmailProvider) {
    return new KeyTransparencyRepositoryImpl_Factory(apiProvider, cryptoContextProvider, keyTransparencyDatabaseProvider, normalizeEmailProvider);
  }

  /**
   * newInstance builds the repository from dependencies the caller already holds, without going
   * through any provider.
   */
  public static KeyTransparencyRepositoryImpl newInstance(ApiProvider apiProvider,
      CryptoContext cryptoContext, KeyTransparencyDatabase keyTransparencyDatabase,
      NormalizeEmail normalizeEmail) {
    return new KeyTransparencyRepositoryImpl(apiProvider, cryptoContext, keyTransparencyDatabase, normalizeEmail);
  }
}
