/*
 * Dagger factory exposing the BiometricManager supplied by the companion object of
 * BusinessBiometricsModule. get() resolves a Context from its provider and passes it through the
 * static provide method. That method calls the module's companion function and rejects a null
 * result through Preconditions.checkNotNullFromProvides.
 */
package proton.android.authenticator.business.biometrics.di;

import android.content.Context;

import androidx.biometric.BiometricManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BusinessBiometricsModule_Companion_ProvideBiometricManager$biometrics_releaseFactory implements Factory<BiometricManager> {
  private final Provider<Context> contextProvider;

  public BusinessBiometricsModule_Companion_ProvideBiometricManager$biometrics_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BiometricManager get() {
    return provideBiometricManager$biometrics_release(contextProvider.get());
  }

  public static BusinessBiometricsModule_Companion_ProvideBiometricManager$biometrics_releaseFactory create(
      Provider<Context> contextProvider) {
    return new BusinessBiometricsModule_Companion_ProvideBiometricManager$biometrics_releaseFactory(contextProvider);
  }

  /**
   * A null from the companion method fails here with an exception instead of reaching code that
   * consumes BiometricManager.
   */
  public static BiometricManager provideBiometricManager$biometrics_release(Context context) {
    return Preconditions.checkNotNullFromProvides(BusinessBiometricsModule.Companion.provideBiometricManager$biometrics_release(context));
  }
}
