package proton.android.authenticator.business.biometrics.domain

/**
 * Whether the device can authenticate its user with a biometric: it has the hardware and one is enrolled.
 */
data class Biometric(val isAvailable: Boolean)
