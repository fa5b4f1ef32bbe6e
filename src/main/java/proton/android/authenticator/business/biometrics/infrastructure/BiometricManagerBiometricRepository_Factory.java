/*
 * Dagger factory that constructs BiometricManagerBiometricRepository around an androidx
 * BiometricManager. The manager provider is kept until get(), which resolves it and passes it to
 * newInstance. create() and newInstance offer one way in through a provider and one through a
 * direct instance.
 */
package proton.android.authenticator.business.biometrics.infrastructure;

import androidx.biometric.BiometricManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BiometricManagerBiometricRepository_Factory implements Factory<BiometricManagerBiometricRepository> {
  /**
   * Source of the BiometricManager, resolved again on each get().
   */
  private final Provider<BiometricManager> biometricManagerProvider;

  public BiometricManagerBiometricRepository_Factory(
      Provider<BiometricManager> biometricManagerProvider) {
    this.biometricManagerProvider = biometricManagerProvider;
  }

  @Override
  public BiometricManagerBiometricRepository get() {
    return newInstance(biometricManagerProvider.get());
  }

  public static BiometricManagerBiometricRepository_Factory create(
      Provider<BiometricManager> biometricManagerProvider) {
    return new BiometricManagerBiometricRepository_Factory(biometricManagerProvider);
  }

  public static BiometricManagerBiometricRepository newInstance(BiometricManager biometricManager) {
    return new BiometricManagerBiometricRepository(biometricManager);
  }
}
