/*
 * Dagger factory for AuthenticateBiometricCommandHandler, whose only dependency is a
 * BiometricAuthenticator. get() resolves the authenticator provider and hands it to newInstance,
 * which calls the handler constructor. create() only wraps a provider in a new factory.
 */
package proton.android.authenticator.business.biometrics.application.authentication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticateBiometricCommandHandler_Factory implements Factory<AuthenticateBiometricCommandHandler> {
  private final Provider<BiometricAuthenticator> authenticatorProvider;

  public AuthenticateBiometricCommandHandler_Factory(
      Provider<BiometricAuthenticator> authenticatorProvider) {
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public AuthenticateBiometricCommandHandler get() {
    // Builds a new handler on every call, since the factory itself keeps no instance.
    return newInstance(authenticatorProvider.get());
  }

  public static AuthenticateBiometricCommandHandler_Factory create(
      Provider<BiometricAuthenticator> authenticatorProvider) {
    return new AuthenticateBiometricCommandHandler_Factory(authenticatorProvider);
  }

  public static AuthenticateBiometricCommandHandler newInstance(
      BiometricAuthenticator authenticator) {
    return new AuthenticateBiometricCommandHandler(authenticator);
  }
}
