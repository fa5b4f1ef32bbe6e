/*
 * Builds PublicAddressVerifierImpl objects for Dagger from providers of VerifyPublicAddress,
 * LogKeyTransparency and IsKeyTransparencyEnabled. The providers are stored at construction and
 * resolved only in get(), which then defers to newInstance(). That method is the one place that
 * maps the three dependencies onto the constructor's parameters.
 */
package me.proton.core.keytransparency.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.proton.core.keytransparency.domain.usecase.IsKeyTransparencyEnabled;
import me.proton.core.keytransparency.domain.usecase.LogKeyTransparency;
import me.proton.core.keytransparency.domain.usecase.VerifyPublicAddress;

public final class PublicAddressVerifierImpl_Factory implements Factory<PublicAddressVerifierImpl> {
  /**
   * The field name keeps the "Usecase" suffix, while the constructor parameter in newInstance() is
   * named verifyPublicAddressUsecase to match.
   */
  private final Provider<VerifyPublicAddress> verifyPublicAddressUsecaseProvider;

  private final Provider<LogKeyTransparency> logKeyTransparencyProvider;

  private final Provider<IsKeyTransparencyEnabled> isKeyTransparencyEnabledProvider;

  public PublicAddressVerifierImpl_Factory(
      Provider<VerifyPublicAddress> verifyPublicAddressUsecaseProvider,
      Provider<LogKeyTransparency> logKeyTransparencyProvider,
      Provider<IsKeyTransparencyEnabled> isKeyTransparencyEnabledProvider) {
    this.verifyPublicAddressUsecaseProvider = verifyPublicAddressUsecaseProvider;
    this.logKeyTransparencyProvider = logKeyTransparencyProvider;
    this.isKeyTransparencyEnabledProvider = isKeyTransparencyEnabledProvider;
  }

  @Override
  public PublicAddressVerifierImpl get() {
    // The providers are resolved left to right: verifier, logger, enabled check. Each call
    // produces a separate PublicAddressVerifierImpl; this factory shares no state between results.
    return newInstance(verifyPublicAddressUsecaseProvider.get(), logKeyTransparencyProvider.get(), isKeyTransparencyEnabledProvider.get());
  }

  public static PublicAddressVerifierImpl_Factory create(
      Provider<VerifyPublicAddress> verifyPublicAddressUsecaseProvider,
      Provider<LogKeyTransparency> logKeyTransparencyProvider,
      Provider<IsKeyTransparencyEnabled> isKeyTransparencyEnabledProvider) {
    return new PublicAddressVerifierImpl_Factory(verifyPublicAddressUsecaseProvider, logKeyTransparencyProvider, isKeyTransparencyEnabledProvider);
  }

  /**
   * The argument order must mirror the PublicAddressVerifierImpl constructor, because the three
   * types are passed positionally.
   */
  public static PublicAddressVerifierImpl newInstance(VerifyPublicAddress verifyPublicAddressUsecase,
      LogKeyTransparency logKeyTransparency, IsKeyTransparencyEnabled isKeyTransparencyEnabled) {
    return new PublicAddressVerifierImpl(verifyPublicAddressUsecase, logKeyTransparency, isKeyTransparencyEnabled);
  }
}
