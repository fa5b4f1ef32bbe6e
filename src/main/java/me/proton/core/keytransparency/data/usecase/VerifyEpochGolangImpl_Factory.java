/*
 * Builds VerifyEpochGolangImpl objects for Dagger from providers of GetKeyTransparencyParameters
 * and GetCurrentTime. The factory only holds the providers; both are resolved on each get() and
 * passed straight to the constructor. The static create() and newInstance() let callers either
 * build a factory from providers or skip providers entirely.
 */
package me.proton.core.keytransparency.data.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.keytransparency.domain.usecase.GetCurrentTime;
import me.proton.core.keytransparency.domain.usecase.GetKeyTransparencyParameters;

public final class VerifyEpochGolangImpl_Factory implements Factory<VerifyEpochGolangImpl> {
  private final Provider<GetKeyTransparencyParameters> getKeyTransparencyParametersProvider;

  private final Provider<GetCurrentTime> getCurrentTimeProvider;

  public VerifyEpochGolangImpl_Factory(
      Provider<GetKeyTransparencyParameters> getKeyTransparencyParametersProvider,
      Provider<GetCurrentTime> getCurrentTimeProvider) {
    this.getKeyTransparencyParametersProvider = getKeyTransparencyParametersProvider;
    this.getCurrentTimeProvider = getCurrentTimeProvider;
  }

  @Override
  public VerifyEpochGolangImpl get() {
    // The parameters provider is resolved before the time provider. Each call yields a new
    // verifier unless the providers themselves return shared objects.
    return newInstance(getKeyTransparencyParametersProvider.get(), getCurrentTimeProvider.get());
  }

  public static VerifyEpochGolangImpl_Factory create(
      Provider<GetKeyTransparencyParameters> getKeyTransparencyParametersProvider,
      Provider<GetCurrentTime> getCurrentTimeProvider) {
    return new VerifyEpochGolangImpl_Factory(getKeyTransparencyParametersProvider, getCurrentTimeProvider);
  }

  /**
   * Takes ready objects instead of providers, so callers that already hold both dependencies can
   * build the verifier without going through get().
   */
  public static VerifyEpochGolangImpl newInstance(
      GetKeyTransparencyParameters getKeyTransparencyParameters, GetCurrentTime getCurrentTime) {
    return new VerifyEpochGolangImpl(getKeyTransparencyParameters, getCurrentTime);
  }
}
