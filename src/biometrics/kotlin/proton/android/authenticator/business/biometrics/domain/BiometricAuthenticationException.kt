package proton.android.authenticator.business.biometrics.domain

/**
 * The biometric prompt ended without authenticating; [isCanceled] when the user or the system dismissed it.
 */
class BiometricAuthenticationException(
    val isCanceled: Boolean,
    message: String
) : Exception(message)
