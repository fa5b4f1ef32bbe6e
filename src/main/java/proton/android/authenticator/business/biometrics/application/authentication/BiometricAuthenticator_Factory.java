/*
 * Dagger factory that builds a BiometricAuthenticator around a BiometricRepository. The repository
 * provider is stored at construction and asked once per get() call. newInstance passes that result
 * straight into the constructor.
 */
package proton.android.authenticator.business.biometrics.application.authentication;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.biometrics.domain.BiometricRepository;

public final class BiometricAuthenticator_Factory implements Factory<BiometricAuthenticator> {
  private final Provider<BiometricRepository> repositoryProvider;

  public BiometricAuthenticator_Factory(Provider<BiometricRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BiometricAuthenticator get() {
    return newInstance(repositoryProvider.get());
  }

  public static BiometricAuthenticator_Factory create(
      Provider<BiometricRepository> repositoryProvider) {
    return new BiometricAuthenticator_Factory(repositoryProvider);
  }

  /**
   * Builds the authenticator from a repository the caller already has, bypassing any provider.
   */
  public static BiometricAuthenticator newInstance(BiometricRepository repository) {
    return new BiometricAuthenticator(repository);
  }
}
