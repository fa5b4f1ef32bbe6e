/*
 * Builds VerifyAddressChangeWasIncluded for Dagger from six dependencies: a proof-in-epoch
 * verifier, the key transparency and public address repositories, a clock, a signed-key-list
 * signature verifier and an obsolescence inclusion checker. The constructor or create captures the
 * six providers, which stay unread until get() pulls one value from each and hands them to
 * newInstance. SelfAudit_Factory in this package takes a Provider of the object built here.
 */
package me.proton.core.keytransparency.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.key.domain.repository.PublicAddressRepository;
import me.proton.core.keytransparency.domain.repository.KeyTransparencyRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VerifyAddressChangeWasIncluded_Factory implements Factory<VerifyAddressChangeWasIncluded> {
  // Each field wraps one constructor argument of the target. No field is null-checked, so a
  // missing provider fails only at get().
  private final Provider<VerifyProofInEpoch> verifyProofInEpochProvider;

  private final Provider<KeyTransparencyRepository> keyTransparencyRepositoryProvider;

  private final Provider<PublicAddressRepository> publicAddressRepositoryProvider;

  private final Provider<GetCurrentTime> getCurrentTimeProvider;

  private final Provider<VerifySignedKeyListSignature> verifySignedKeyListSignatureProvider;

  private final Provider<VerifyObsolescenceInclusion> verifyObsolescenceInclusionProvider;

  // Parameter order matches the target constructor, so callers must pass the six providers in this
  // sequence. All six types differ, so a swap fails to compile instead of wiring the wrong object.
  public VerifyAddressChangeWasIncluded_Factory(
      Provider<VerifyProofInEpoch> verifyProofInEpochProvider,
      Provider<KeyTransparencyRepository> keyTransparencyRepositoryProvider,
      Provider<PublicAddressRepository> publicAddressRepositoryProvider,
      Provider<GetCurrentTime> getCurrentTimeProvider,
      Provider<VerifySignedKeyListSignature> verifySignedKeyListSignatureProvider,
      Provider<VerifyObsolescenceInclusion> verifyObsolescenceInclusionProvider) {
    this.verifyProofInEpochProvider = verifyProofInEpochProvider;
    this.keyTransparencyRepositoryProvider = keyTransparencyRepositoryProvider;
    this.publicAddressRepositoryProvider = publicAddressRepositoryProvider;
    this.getCurrentTimeProvider = getCurrentTimeProvider;
    this.verifySignedKeyListSignatureProvider = verifySignedKeyListSignatureProvider;
    this.verifyObsolescenceInclusionProvider = verifyObsolescenceInclusionProvider;
  }

  @Override
  public VerifyAddressChangeWasIncluded get() {
    // Resolves the six providers left to right and returns a new object on every call. The factory
    // holds no instance itself, so whether collaborators are shared between calls depends on what
    // the providers return.
    return newInstance(verifyProofInEpochProvider.get(), keyTransparencyRepositoryProvider.get(), publicAddressRepositoryProvider.get(), getCurrentTimeProvider.get(), verifySignedKeyListSignatureProvider.get(), verifyObsolescenceInclusionProvider.get());
  }

  // Static alternative to the constructor, with identical arguments.
  public static VerifyAddressChangeWasIncluded_Factory create(
      Provider<VerifyProofInEpoch> verifyProofInEpochProvider,
      Provider<KeyTransparencyRepository> keyTransparencyRepositoryProvider,
      Provider<PublicAddressRepository> publicAddressRepositoryProvider,
      Provider<GetCurrentTime> getCurrentTimeProvider,
      Provider<VerifySignedKeyListSignature> verifySignedKeyListSignatureProvider,
      Provider<VerifyObsolescenceInclusion> verifyObsolescenceInclusionProvider) {
    return new VerifyAddressChangeWasIncluded_Factory(verifyProofInEpochProvider, keyTransparencyRepositoryProvider, publicAddressRepositoryProvider, getCurrentTimeProvider, verifySignedKeyListSignatureProvider, verifyObsolescenceInclusionProvider);
  }

  // Bypasses the providers for callers that already hold all six collaborators.
  public static VerifyAddressChangeWasIncluded newInstance(
      VerifyProofInEpoch verifyProofInEpoch,
      KeyTransparencyRepository keyTransparencyRepository,
      PublicAddressRepository publicAddressRepository, GetCurrentTime getCurrentTime,
      VerifySignedKeyListSignature verifySignedKeyListSignature,
      VerifyObsolescenceInclusion verifyObsolescenceInclusion) {
    return new VerifyAddressChangeWasIncluded(verifyProofInEpoch, keyTransparencyRepository, publicAddressRepository, getCurrentTime, verifySignedKeyListSignature, verifyObsolescenceInclusion);
  }
}
