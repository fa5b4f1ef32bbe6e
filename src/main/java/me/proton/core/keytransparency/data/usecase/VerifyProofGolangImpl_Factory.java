/*
 * Builds VerifyProofGolangImpl objects for Dagger from a single provider of
 * GetKeyTransparencyParameters. get() resolves it and hands the result to newInstance(), which
 * calls the constructor.
 */
package me.proton.core.keytransparency.data.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.keytransparency.domain.usecase.GetKeyTransparencyParameters;

public final class VerifyProofGolangImpl_Factory implements Factory<VerifyProofGolangImpl> {
  private final Provider<GetKeyTransparencyParameters> getKeyTransparencyParametersProvider;

  public VerifyProofGolangImpl_Factory(
      Provider<GetKeyTransparencyParameters> getKeyTransparencyParametersProvider) {
    this.getKeyTransparencyParametersProvider = getKeyTransparencyParametersProvider;
  }

  @Override
  public VerifyProofGolangImpl get() {
    // The provider is asked on every call, so the factory keeps no instance and returns a new
    // verifier each time.
    return newInstance(getKeyTransparencyParametersProvider.get());
  }

  public static VerifyProofGolangImpl_Factory create(
      Provider<GetKeyTransparencyParameters> getKeyTransparencyParametersProvider) {
    return new VerifyProofGolangImpl_Factory(getKeyTransparencyParametersProvider);
  }

  public static VerifyProofGolangImpl newInstance(
      GetKeyTransparencyParameters getKeyTransparencyParameters) {
    return new VerifyProofGolangImpl(getKeyTransparencyParameters);
  }
}
