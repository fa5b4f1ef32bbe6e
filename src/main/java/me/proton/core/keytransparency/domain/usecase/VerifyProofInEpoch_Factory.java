/*
 * Assembles VerifyProofInEpoch for Dagger from a proof verifier, an epoch verifier and an email
 * normalizer, each resolved from its provider at get() time. The address-change and public-address
 * verifier factories in this package take providers of the result.
 */
package me.proton.core.keytransparency.domain.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VerifyProofInEpoch_Factory implements Factory<VerifyProofInEpoch> {
  // Kept as passed; none of these provider fields is checked before get() uses it.
  private final Provider<VerifyProof> verifyProofProvider;

  private final Provider<VerifyEpoch> verifyEpochProvider;

  private final Provider<NormalizeEmail> normalizeEmailProvider;

  public VerifyProofInEpoch_Factory(Provider<VerifyProof> verifyProofProvider,
      Provider<VerifyEpoch> verifyEpochProvider, Provider<NormalizeEmail> normalizeEmailProvider) {
    this.verifyProofProvider = verifyProofProvider;
    this.verifyEpochProvider = verifyEpochProvider;
    this.normalizeEmailProvider = normalizeEmailProvider;
  }

  @Override
  public VerifyProofInEpoch get() {
    // Reads the providers in proof, epoch, normalizer order, matching the constructor, and returns
    // a new object on every call.
    return newInstance(verifyProofProvider.get(), verifyEpochProvider.get(), normalizeEmailProvider.get());
  }

  public static VerifyProofInEpoch_Factory create(Provider<VerifyProof> verifyProofProvider,
      Provider<VerifyEpoch> verifyEpochProvider, Provider<NormalizeEmail> normalizeEmailProvider) {
    return new VerifyProofInEpoch_Factory(verifyProofProvider, verifyEpochProvider, normalizeEmailProvider);
  }

  // Builds directly from ready dependencies without providers.
  public static VerifyProofInEpoch newInstance(VerifyProof verifyProof, VerifyEpoch verifyEpoch,
      NormalizeEmail normalizeEmail) {
    return new VerifyProofInEpoch(verifyProof, verifyEpoch, normalizeEmail);
  }
}
