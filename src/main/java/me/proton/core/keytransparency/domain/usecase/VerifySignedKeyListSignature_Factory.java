/*
 * Builds VerifySignedKeyListSignature from a CryptoContext taken from its provider at get() time.
 * Several factories in this package take providers of the result.
 */
package me.proton.core.keytransparency.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.crypto.common.context.CryptoContext;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VerifySignedKeyListSignature_Factory implements Factory<VerifySignedKeyListSignature> {
  // Stored without a null check; a null provider fails only in get().
  private final Provider<CryptoContext> cryptoContextProvider;

  public VerifySignedKeyListSignature_Factory(Provider<CryptoContext> cryptoContextProvider) {
    this.cryptoContextProvider = cryptoContextProvider;
  }

  @Override
  public VerifySignedKeyListSignature get() {
    // Each call reads the provider once and returns a new instance.
    return newInstance(cryptoContextProvider.get());
  }

  public static VerifySignedKeyListSignature_Factory create(
      Provider<CryptoContext> cryptoContextProvider) {
    return new VerifySignedKeyListSignature_Factory(cryptoContextProvider);
  }

  // Direct construction from a CryptoContext the caller already holds.
  public static VerifySignedKeyListSignature newInstance(CryptoContext cryptoContext) {
    return new VerifySignedKeyListSignature(cryptoContext);
  }
}
