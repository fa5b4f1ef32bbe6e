/*
 * Whether biometrics are available, and which navigation event is pending.
 */
package proton.android.authenticator.features.onboarding.biometrics.presentation

internal data class OnboardingBiometricsState(
    internal val isBiometricAvailable: Boolean,
    internal val event: OnboardingBiometricsEvent
)
