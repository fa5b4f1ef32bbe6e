/*
 * Dagger factory that creates BiometricFinder objects backed by a BiometricRepository. get()
 * fetches the repository from its provider and delegates to newInstance. The same construction
 * path therefore serves both callers that work through providers and callers that pass a
 * repository directly.
 */
package proton.android.authenticator.business.biometrics.application.find;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.business.biometrics.domain.BiometricRepository;

public final class BiometricFinder_Factory implements Factory<BiometricFinder> {
  private final Provider<BiometricRepository> repositoryProvider;

  public BiometricFinder_Factory(Provider<BiometricRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BiometricFinder get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Wraps the given provider in a new factory without resolving it, so no repository is requested
   * yet.
   */
  public static BiometricFinder_Factory create(Provider<BiometricRepository> repositoryProvider) {
    return new BiometricFinder_Factory(repositoryProvider);
  }

  public static BiometricFinder newInstance(BiometricRepository repository) {
    return new BiometricFinder(repository);
  }
}
