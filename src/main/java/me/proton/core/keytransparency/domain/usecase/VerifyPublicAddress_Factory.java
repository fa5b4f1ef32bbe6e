/*
 * Supplies VerifyPublicAddress to Dagger by wiring seven dependencies: a proof-in-epoch verifier,
 * an absence-proof checker, the key transparency repository, a signed-key-list match checker, a
 * signature verifier, an address-change store and a clock. Providers are captured at construction
 * and left unread until get(), which takes one value from each and forwards them through
 * newInstance. Two of these, VerifyProofInEpoch and StoreAddressChange, have their own factories
 * in this package.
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
public final class VerifyPublicAddress_Factory implements Factory<VerifyPublicAddress> {
  // Seven provider fields, one per constructor argument of the target, stored without null checks;
  // a null provider fails only inside get().
  private final Provider<VerifyProofInEpoch> verifyProofInEpochProvider;

  private final Provider<CheckAbsenceProof> checkAbsenceProofProvider;

  private final Provider<KeyTransparencyRepository> keyTransparencyRepositoryProvider;

  private final Provider<CheckSignedKeyListMatch> checkSignedKeyListMatchProvider;

  private final Provider<VerifySignedKeyListSignature> verifySignedKeyListSignatureProvider;

  private final Provider<StoreAddressChange> storeAddressChangeProvider;

  private final Provider<GetCurrentTime> getCurrentTimeProvider;

  // Parameter order is the positional order of VerifyPublicAddress's constructor. Every type is
  // distinct, so a misordering becomes a compile error rather than a silent miswiring.
  public VerifyPublicAddress_Factory(Provider<VerifyProofInEpoch> verifyProofInEpochProvider,
      Provider<CheckAbsenceProof> checkAbsenceProofProvider,
      Provider<KeyTransparencyRepository> keyTransparencyRepositoryProvider,
      Provider<CheckSignedKeyListMatch> checkSignedKeyListMatchProvider,
      Provider<VerifySignedKeyListSignature> verifySignedKeyListSignatureProvider,
      Provider<StoreAddressChange> storeAddressChangeProvider,
      Provider<GetCurrentTime> getCurrentTimeProvider) {
    this.verifyProofInEpochProvider = verifyProofInEpochProvider;
    this.checkAbsenceProofProvider = checkAbsenceProofProvider;
    this.keyTransparencyRepositoryProvider = keyTransparencyRepositoryProvider;
    this.checkSignedKeyListMatchProvider = checkSignedKeyListMatchProvider;
    this.verifySignedKeyListSignatureProvider = verifySignedKeyListSignatureProvider;
    this.storeAddressChangeProvider = storeAddressChangeProvider;
    this.getCurrentTimeProvider = getCurrentTimeProvider;
  }

  @Override
  public VerifyPublicAddress get() {
    // Each call resolves all seven providers left to right and returns a new VerifyPublicAddress.
    // The factory caches nothing, so whether collaborators are shared across calls is decided by
    // the providers supplied.
    return newInstance(verifyProofInEpochProvider.get(), checkAbsenceProofProvider.get(), keyTransparencyRepositoryProvider.get(), checkSignedKeyListMatchProvider.get(), verifySignedKeyListSignatureProvider.get(), storeAddressChangeProvider.get(), getCurrentTimeProvider.get());
  }

  // Static equivalent of the constructor, taking the same seven providers in the same order.
  public static VerifyPublicAddress_Factory create(
      Provider<VerifyProofInEpoch> verifyProofInEpochProvider,
      Provider<CheckAbsenceProof> checkAbsenceProofProvider,
      Provider<KeyTransparencyRepository> keyTransparencyRepositoryProvider,
      Provider<CheckSignedKeyListMatch> checkSignedKeyListMatchProvider,
      Provider<VerifySignedKeyListSignature> verifySignedKeyListSignatureProvider,
      Provider<StoreAddressChange> storeAddressChangeProvider,
      Provider<GetCurrentTime> getCurrentTimeProvider) {
    return new VerifyPublicAddress_Factory(verifyProofInEpochProvider, checkAbsenceProofProvider, keyTransparencyRepositoryProvider, checkSignedKeyListMatchProvider, verifySignedKeyListSignatureProvider, storeAddressChangeProvider, getCurrentTimeProvider);
  }

  // For callers that already hold all seven collaborators; no provider is involved.
  public static VerifyPublicAddress newInstance(VerifyProofInEpoch verifyProofInEpoch,
      CheckAbsenceProof checkAbsenceProof,
      KeyTransparencyRepository keyTransparencyRepository,
      CheckSignedKeyListMatch checkSignedKeyListMatch,
      VerifySignedKeyListSignature verifySignedKeyListSignature,
      StoreAddressChange storeAddressChange, GetCurrentTime getCurrentTime) {
    return new VerifyPublicAddress(verifyProofInEpoch, checkAbsenceProof, keyTransparencyRepository, checkSignedKeyListMatch, verifySignedKeyListSignature, storeAddressChange, getCurrentTime);
  }
}
