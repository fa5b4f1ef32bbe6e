/*
 * Builds UnlockMasterViewModel for Dagger from a single biometric authentication use case, which
 * is fetched from its provider each time get runs rather than once at construction.
 */
package proton.android.authenticator.features.unlock.master.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.features.shared.usecases.biometrics.AuthenticateBiometricUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UnlockMasterViewModel_Factory implements Factory<UnlockMasterViewModel> {
  private final Provider<AuthenticateBiometricUseCase> authenticateBiometricUseCaseProvider;

  public UnlockMasterViewModel_Factory(
      Provider<AuthenticateBiometricUseCase> authenticateBiometricUseCaseProvider) {
    this.authenticateBiometricUseCaseProvider = authenticateBiometricUseCaseProvider;
  }

  @Override
  public UnlockMasterViewModel get() {
    // Each call yields a new view model, and whether the use case is shared across view models
    // depends on the provider's own scoping.
    return newInstance(authenticateBiometricUseCaseProvider.get());
  }

  public static UnlockMasterViewModel_Factory create(
      Provider<AuthenticateBiometricUseCase> authenticateBiometricUseCaseProvider) {
    return new UnlockMasterViewModel_Factory(authenticateBiometricUseCaseProvider);
  }

  // Constructs the view model directly from a ready use case, skipping the provider.
  public static UnlockMasterViewModel newInstance(
      AuthenticateBiometricUseCase authenticateBiometricUseCase) {
    return new UnlockMasterViewModel(authenticateBiometricUseCase);
  }
}
