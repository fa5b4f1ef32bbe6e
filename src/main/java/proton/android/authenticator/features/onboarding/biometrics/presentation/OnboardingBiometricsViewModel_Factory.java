/*
 * Assembles OnboardingBiometricsViewModel from six use cases: biometric observation and
 * authentication, reading and updating settings, app lock state, and the onboarding step. The
 * constructor and create() only keep the six providers, and nothing is resolved until get(). get()
 * pulls one value from each provider and forwards them to newInstance, which is the single call
 * site of the view model constructor. The argument order in get(), create() and newInstance
 * matches the constructor's parameter order, so adding or removing a dependency means changing all
 * four signatures together.
 */
package proton.android.authenticator.features.onboarding.biometrics.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

import proton.android.authenticator.features.shared.usecases.applock.UpdateAppLockStateUseCase;
import proton.android.authenticator.features.shared.usecases.biometrics.AuthenticateBiometricUseCase;
import proton.android.authenticator.features.shared.usecases.biometrics.ObserveBiometricUseCase;
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase;
import proton.android.authenticator.features.shared.usecases.settings.UpdateSettingsUseCase;
import proton.android.authenticator.features.shared.usecases.steps.UpdateStepUseCase;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OnboardingBiometricsViewModel_Factory implements Factory<OnboardingBiometricsViewModel> {
  private final Provider<ObserveBiometricUseCase> observeBiometricUseCaseProvider;

  private final Provider<AuthenticateBiometricUseCase> authenticateBiometricUseCaseProvider;

  private final Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider;

  private final Provider<UpdateSettingsUseCase> updateSettingsUseCaseProvider;

  private final Provider<UpdateAppLockStateUseCase> updateAppLockStateUseCaseProvider;

  private final Provider<UpdateStepUseCase> updateStepUseCaseProvider;

  // Providers are stored exactly as given. A null provider only shows up later, when get() calls
  // it and a NullPointerException is thrown.
  public OnboardingBiometricsViewModel_Factory(
      Provider<ObserveBiometricUseCase> observeBiometricUseCaseProvider,
      Provider<AuthenticateBiometricUseCase> authenticateBiometricUseCaseProvider,
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider,
      Provider<UpdateSettingsUseCase> updateSettingsUseCaseProvider,
      Provider<UpdateAppLockStateUseCase> updateAppLockStateUseCaseProvider,
      Provider<UpdateStepUseCase> updateStepUseCaseProvider) {
    this.observeBiometricUseCaseProvider = observeBiometricUseCaseProvider;
    this.authenticateBiometricUseCaseProvider = authenticateBiometricUseCaseProvider;
    this.observeSettingsUseCaseProvider = observeSettingsUseCaseProvider;
    this.updateSettingsUseCaseProvider = updateSettingsUseCaseProvider;
    this.updateAppLockStateUseCaseProvider = updateAppLockStateUseCaseProvider;
    this.updateStepUseCaseProvider = updateStepUseCaseProvider;
  }

  @Override
  public OnboardingBiometricsViewModel get() {
    // Providers are asked in argument order, from the biometric observer first to the step updater
    // last. If any provider throws, the view model is never constructed. Each call yields a new
    // view model.
    return newInstance(observeBiometricUseCaseProvider.get(), authenticateBiometricUseCaseProvider.get(), observeSettingsUseCaseProvider.get(), updateSettingsUseCaseProvider.get(), updateAppLockStateUseCaseProvider.get(), updateStepUseCaseProvider.get());
  }

  // This static entry point is equivalent to calling the constructor and resolves none of the
  // providers.
  public static OnboardingBiometricsViewModel_Factory create(
      Provider<ObserveBiometricUseCase> observeBiometricUseCaseProvider,
      Provider<AuthenticateBiometricUseCase> authenticateBiometricUseCaseProvider,
      Provider<ObserveSettingsUseCase> observeSettingsUseCaseProvider,
      Provider<UpdateSettingsUseCase> updateSettingsUseCaseProvider,
      Provider<UpdateAppLockStateUseCase> updateAppLockStateUseCaseProvider,
      Provider<UpdateStepUseCase> updateStepUseCaseProvider) {
    return new OnboardingBiometricsViewModel_Factory(observeBiometricUseCaseProvider, authenticateBiometricUseCaseProvider, observeSettingsUseCaseProvider, updateSettingsUseCaseProvider, updateAppLockStateUseCaseProvider, updateStepUseCaseProvider);
  }

  // Takes use cases that are already resolved and passes them unchanged, in the same order, to the
  // view model constructor, so the view model can be built without providers.
  public static OnboardingBiometricsViewModel newInstance(
      ObserveBiometricUseCase observeBiometricUseCase,
      AuthenticateBiometricUseCase authenticateBiometricUseCase,
      ObserveSettingsUseCase observeSettingsUseCase, UpdateSettingsUseCase updateSettingsUseCase,
      UpdateAppLockStateUseCase updateAppLockStateUseCase, UpdateStepUseCase updateStepUseCase) {
    return new OnboardingBiometricsViewModel(observeBiometricUseCase, authenticateBiometricUseCase, observeSettingsUseCase, updateSettingsUseCase, updateAppLockStateUseCase, updateStepUseCase);
  }
}
