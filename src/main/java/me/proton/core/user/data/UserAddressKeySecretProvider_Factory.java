/*
 * Produces UserAddressKeySecretProvider objects, each built from a PassphraseRepository and a
 * CryptoContext. The factory holds only providers, so it can be created before those dependencies
 * exist; get resolves them lazily, and newInstance is the static path that skips providers when
 * the caller already holds both objects.
 */
package me.proton.core.user.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.crypto.common.context.CryptoContext;
import me.proton.core.user.domain.repository.PassphraseRepository;

public final class UserAddressKeySecretProvider_Factory implements Factory<UserAddressKeySecretProvider> {
  private final Provider<PassphraseRepository> passphraseRepositoryProvider;

  private final Provider<CryptoContext> cryptoContextProvider;

  public UserAddressKeySecretProvider_Factory(
      Provider<PassphraseRepository> passphraseRepositoryProvider,
      Provider<CryptoContext> cryptoContextProvider) {
    this.passphraseRepositoryProvider = passphraseRepositoryProvider;
    this.cryptoContextProvider = cryptoContextProvider;
  }

  @Override
  public UserAddressKeySecretProvider get() {
    // Order matters here: the passphrase repository comes before the crypto context, matching
    // newInstance's parameters.
    return newInstance(passphraseRepositoryProvider.get(), cryptoContextProvider.get());
  }

  public static UserAddressKeySecretProvider_Factory create(
      Provider<PassphraseRepository> passphraseRepositoryProvider,
      Provider<CryptoContext> cryptoContextProvider) {
    return new UserAddressKeySecretProvider_Factory(passphraseRepositoryProvider, cryptoContextProvider);
  }

  public static UserAddressKeySecretProvider newInstance(
      PassphraseRepository passphraseRepository, CryptoContext cryptoContext) {
    return new UserAddressKeySecretProvider(passphraseRepository, cryptoContext);
  }
}
