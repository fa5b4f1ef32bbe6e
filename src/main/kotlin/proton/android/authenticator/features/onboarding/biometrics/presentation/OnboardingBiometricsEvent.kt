/*
 * One-shot navigation requests from the biometrics onboarding view model. Idle means no request is
 * pending.
 */
package proton.android.authenticator.features.onboarding.biometrics.presentation

internal sealed interface OnboardingBiometricsEvent {

    data object Idle : OnboardingBiometricsEvent

    data object OnNavigateToHome : OnboardingBiometricsEvent

    data object OnNavigateToNoBiometrics : OnboardingBiometricsEvent

}
