/*
 * Dagger factory for FindBiometricQueryHandler, which depends only on a BiometricFinder. Each
 * get() pulls a finder from the stored provider and builds a new handler through newInstance.
 */
package proton.android.authenticator.business.biometrics.application.find;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindBiometricQueryHandler_Factory implements Factory<FindBiometricQueryHandler> {
  private final Provider<BiometricFinder> finderProvider;

  public FindBiometricQueryHandler_Factory(Provider<BiometricFinder> finderProvider) {
    this.finderProvider = finderProvider;
  }

  @Override
  public FindBiometricQueryHandler get() {
    // The finder is resolved here rather than in the constructor, so each handler gets what the
    // provider returns at call time.
    return newInstance(finderProvider.get());
  }

  public static FindBiometricQueryHandler_Factory create(Provider<BiometricFinder> finderProvider) {
    return new FindBiometricQueryHandler_Factory(finderProvider);
  }

  public static FindBiometricQueryHandler newInstance(BiometricFinder finder) {
    return new FindBiometricQueryHandler(finder);
  }
}
