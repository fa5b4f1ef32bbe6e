/*
 * Supplies GetRecoveryFile from a crypto context and two other recovery use cases,
 * GetExistingVerifiedRecoverySecret and GetUnlockedUserKeys. Both of those have their own
 * factories in this package, and each of them also takes a CryptoContext. Nothing is resolved
 * until get runs, which then builds the use case in one constructor call.
 */
package me.proton.core.userrecovery.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.crypto.common.context.CryptoContext;

public final class GetRecoveryFile_Factory implements Factory<GetRecoveryFile> {
  private final Provider<CryptoContext> cryptoContextProvider;

  /**
   * Use cases arrive through providers as well, so they are obtained only when a GetRecoveryFile
   * is requested, never when this factory is built.
   */
  private final Provider<GetExistingVerifiedRecoverySecret> getExistingVerifiedRecoverySecretProvider;

  private final Provider<GetUnlockedUserKeys> getUnlockedUserKeysProvider;

  public GetRecoveryFile_Factory(Provider<CryptoContext> cryptoContextProvider,
      Provider<GetExistingVerifiedRecoverySecret> getExistingVerifiedRecoverySecretProvider,
      Provider<GetUnlockedUserKeys> getUnlockedUserKeysProvider) {
    this.cryptoContextProvider = cryptoContextProvider;
    this.getExistingVerifiedRecoverySecretProvider = getExistingVerifiedRecoverySecretProvider;
    this.getUnlockedUserKeysProvider = getUnlockedUserKeysProvider;
  }

  @Override
  public GetRecoveryFile get() {
    // The three providers are resolved left to right and passed to the constructor in that same
    // order.
    return newInstance(cryptoContextProvider.get(), getExistingVerifiedRecoverySecretProvider.get(), getUnlockedUserKeysProvider.get());
  }

  public static GetRecoveryFile_Factory create(Provider<CryptoContext> cryptoContextProvider,
      Provider<GetExistingVerifiedRecoverySecret> getExistingVerifiedRecoverySecretProvider,
      Provider<GetUnlockedUserKeys> getUnlockedUserKeysProvider) {
    return new GetRecoveryFile_Factory(cryptoContextProvider, getExistingVerifiedRecoverySecretProvider, getUnlockedUserKeysProvider);
  }

  /**
   * Static path for callers that already hold all three dependencies; no provider is consulted.
   */
  public static GetRecoveryFile newInstance(CryptoContext cryptoContext,
      GetExistingVerifiedRecoverySecret getExistingVerifiedRecoverySecret,
      GetUnlockedUserKeys getUnlockedUserKeys) {
    return new GetRecoveryFile(cryptoContext, getExistingVerifiedRecoverySecret, getUnlockedUserKeys);
  }
}
