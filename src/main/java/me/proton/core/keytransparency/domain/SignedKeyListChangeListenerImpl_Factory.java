/*
 * Builds SignedKeyListChangeListenerImpl objects for Dagger from providers of CheckAbsenceProof,
 * StoreAddressChange and IsKeyTransparencyEnabled. The factory holds the providers, get() resolves
 * them in constructor order, and newInstance() performs the actual construction.
 */
package me.proton.core.keytransparency.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.keytransparency.domain.usecase.CheckAbsenceProof;
import me.proton.core.keytransparency.domain.usecase.IsKeyTransparencyEnabled;
import me.proton.core.keytransparency.domain.usecase.StoreAddressChange;

public final class SignedKeyListChangeListenerImpl_Factory implements Factory<SignedKeyListChangeListenerImpl> {
  private final Provider<CheckAbsenceProof> checkAbsenceProofProvider;

  private final Provider<StoreAddressChange> storeAddressChangeProvider;

  private final Provider<IsKeyTransparencyEnabled> isKeyTransparencyEnabledProvider;

  public SignedKeyListChangeListenerImpl_Factory(
      Provider<CheckAbsenceProof> checkAbsenceProofProvider,
      Provider<StoreAddressChange> storeAddressChangeProvider,
      Provider<IsKeyTransparencyEnabled> isKeyTransparencyEnabledProvider) {
    this.checkAbsenceProofProvider = checkAbsenceProofProvider;
    this.storeAddressChangeProvider = storeAddressChangeProvider;
    this.isKeyTransparencyEnabledProvider = isKeyTransparencyEnabledProvider;
  }

  @Override
  public SignedKeyListChangeListenerImpl get() {
    // The order is absence-proof check, then address-change store, then the enabled check. The
    // factory caches nothing, so each call returns a new listener built from freshly requested
    // dependencies.
    return newInstance(checkAbsenceProofProvider.get(), storeAddressChangeProvider.get(), isKeyTransparencyEnabledProvider.get());
  }

  public static SignedKeyListChangeListenerImpl_Factory create(
      Provider<CheckAbsenceProof> checkAbsenceProofProvider,
      Provider<StoreAddressChange> storeAddressChangeProvider,
      Provider<IsKeyTransparencyEnabled> isKeyTransparencyEnabledProvider) {
    return new SignedKeyListChangeListenerImpl_Factory(checkAbsenceProofProvider, storeAddressChangeProvider, isKeyTransparencyEnabledProvider);
  }

  /**
   * The parameters are forwarded positionally and must stay aligned with the
   * SignedKeyListChangeListenerImpl constructor when dependencies are added or reordered.
   */
  public static SignedKeyListChangeListenerImpl newInstance(CheckAbsenceProof checkAbsenceProof,
      StoreAddressChange storeAddressChange, IsKeyTransparencyEnabled isKeyTransparencyEnabled) {
    return new SignedKeyListChangeListenerImpl(checkAbsenceProof, storeAddressChange, isKeyTransparencyEnabled);
  }
}
