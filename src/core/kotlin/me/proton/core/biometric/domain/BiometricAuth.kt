package me.proton.core.biometric.domain

/** What may authenticate the user: a strong or weak biometric, or the device's credential (PIN, pattern, password). */
enum class BiometricAuthenticator { Strong, Weak, DeviceCredential }

/** The authenticators a feature accepts. */
fun interface AuthenticatorsResolver {
    /**
     * Called for each check and each prompt. The set may differ with the platform version.
     */
    operator fun invoke(): Set<BiometricAuthenticator>
}

/** Whether the device can authenticate the user with [authenticators] now. */
interface CheckBiometricAuthAvailability {
    /**
     * Pass the set the prompt will be given. A check of one set says nothing about another set.
     */
    operator fun invoke(authenticators: Set<BiometricAuthenticator>): Result

    sealed class Result {
        data object Success : Result()

        sealed class Failure : Result() {
            /** Nothing is enrolled yet (e.g. no fingerprint, no screen lock). */
            data object NotEnrolled : Failure()
            data object NoHardware : Failure()
            data object HardwareUnavailable : Failure()
            data object SecurityUpdateRequired : Failure()
            data object Unsupported : Failure()
        }
    }
}

/** The outcome of a biometric prompt. */
sealed class BiometricAuthResult {
    data object Success : BiometricAuthResult()
    /**
     * code is the platform's BiometricPrompt error code. A user cancel also arrives as an Error,
     * not as a separate result.
     */
    data class Error(val code: Int, val message: CharSequence) : BiometricAuthResult()
}

/** Prepares a biometric prompt on the current screen; [BiometricAuthLauncher.launch] shows it. */
interface PrepareBiometricAuth {
    operator fun invoke(
        authenticators: Set<BiometricAuthenticator>,
        title: String,
        subtitle: String?,
        cancelButton: String,
        onResult: (BiometricAuthResult) -> Unit
    ): BiometricAuthLauncher
}

fun interface BiometricAuthLauncher {
    fun launch()
}
