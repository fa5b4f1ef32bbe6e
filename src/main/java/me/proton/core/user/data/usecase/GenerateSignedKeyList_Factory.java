/*
 * Builds GenerateSignedKeyList use-case objects, whose only dependency is a CryptoContext. get()
 * resolves the context, and newInstance calls the constructor.
 */
package me.proton.core.user.data.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.crypto.common.context.CryptoContext;

public final class GenerateSignedKeyList_Factory implements Factory<GenerateSignedKeyList> {
  private final Provider<CryptoContext> cryptoContextProvider;

  public GenerateSignedKeyList_Factory(Provider<CryptoContext> cryptoContextProvider) {
    this.cryptoContextProvider = cryptoContextProvider;
  }

  @Override
  public GenerateSignedKeyList get() {
    // Each call builds a new GenerateSignedKeyList. Whether the instances share one CryptoContext
    // depends on what the provider returns.
    return newInstance(cryptoContextProvider.get());
  }

  public static GenerateSignedKeyList_Factory create(
      Provider<CryptoContext> cryptoContextProvider) {
    return new GenerateSignedKeyList_Factory(cryptoContextProvider);
  }

  public static GenerateSignedKeyList newInstance(CryptoContext cryptoContext) {
    return new GenerateSignedKeyList(cryptoContext);
  }
}
