/*
 * Supplies StoreAddressChange instances to Dagger from four parts: a signed-key-list signature
 * verifier, a verification public key lookup, a clock and the key transparency repository. The
 * four providers are kept in final fields and resolved only inside get(), which passes their
 * values through newInstance to the constructor. Building the factory with create or with the
 * public constructor gives the same result.
 */
package me.proton.core.keytransparency.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.keytransparency.domain.repository.KeyTransparencyRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StoreAddressChange_Factory implements Factory<StoreAddressChange> {
  // Stored exactly as passed, with no null check; a null provider fails only when get()
  // dereferences it.
  private final Provider<VerifySignedKeyListSignature> verifySignedKeyListSignatureProvider;

  private final Provider<GetVerificationPublicKeys> getVerificationPublicKeysProvider;

  private final Provider<GetCurrentTime> getCurrentTimeProvider;

  private final Provider<KeyTransparencyRepository> keyTransparencyRepositoryProvider;

  public StoreAddressChange_Factory(
      Provider<VerifySignedKeyListSignature> verifySignedKeyListSignatureProvider,
      Provider<GetVerificationPublicKeys> getVerificationPublicKeysProvider,
      Provider<GetCurrentTime> getCurrentTimeProvider,
      Provider<KeyTransparencyRepository> keyTransparencyRepositoryProvider) {
    this.verifySignedKeyListSignatureProvider = verifySignedKeyListSignatureProvider;
    this.getVerificationPublicKeysProvider = getVerificationPublicKeysProvider;
    this.getCurrentTimeProvider = getCurrentTimeProvider;
    this.keyTransparencyRepositoryProvider = keyTransparencyRepositoryProvider;
  }

  @Override
  public StoreAddressChange get() {
    // Providers are read in the order signature verifier, key lookup, clock, repository, which
    // matches the StoreAddressChange constructor. Any reordering must keep that positional match.
    // Each call builds a new StoreAddressChange.
    return newInstance(verifySignedKeyListSignatureProvider.get(), getVerificationPublicKeysProvider.get(), getCurrentTimeProvider.get(), keyTransparencyRepositoryProvider.get());
  }

  // Static equivalent of the constructor, with identical arguments.
  public static StoreAddressChange_Factory create(
      Provider<VerifySignedKeyListSignature> verifySignedKeyListSignatureProvider,
      Provider<GetVerificationPublicKeys> getVerificationPublicKeysProvider,
      Provider<GetCurrentTime> getCurrentTimeProvider,
      Provider<KeyTransparencyRepository> keyTransparencyRepositoryProvider) {
    return new StoreAddressChange_Factory(verifySignedKeyListSignatureProvider, getVerificationPublicKeysProvider, getCurrentTimeProvider, keyTransparencyRepositoryProvider);
  }

  // Constructs directly from dependencies the caller already holds, with no providers involved.
  public static StoreAddressChange newInstance(
      VerifySignedKeyListSignature verifySignedKeyListSignature,
      GetVerificationPublicKeys getVerificationPublicKeys, GetCurrentTime getCurrentTime,
      KeyTransparencyRepository keyTransparencyRepository) {
    return new StoreAddressChange(verifySignedKeyListSignature, getVerificationPublicKeys, getCurrentTime, keyTransparencyRepository);
  }
}
