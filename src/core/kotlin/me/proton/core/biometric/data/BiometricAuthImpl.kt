/*
 * Turns the domain's authenticator kinds into androidx.biometric flags and asks BiometricManager
 * whether the device can authenticate with them, mapping its status code to a domain Result. A
 * resolver chooses which kinds to ask for from the API level.
 */
package me.proton.core.biometric.data

import android.content.Context
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators
import dagger.hilt.android.qualifiers.ApplicationContext
import me.proton.core.biometric.domain.AuthenticatorsResolver
import me.proton.core.biometric.domain.BiometricAuthenticator
import me.proton.core.biometric.domain.CheckBiometricAuthAvailability
import javax.inject.Inject

/** [Authenticators] flags of a set of [BiometricAuthenticator]s. */
internal fun Set<BiometricAuthenticator>.toFlags(): Int = fold(0) { flags, authenticator ->
    flags or when (authenticator) {
        // Each kind ORs in its flag, so {Strong, DeviceCredential} gives BIOMETRIC_STRONG or
        // DEVICE_CREDENTIAL; an empty set folds to 0.
        BiometricAuthenticator.Strong -> Authenticators.BIOMETRIC_STRONG
        BiometricAuthenticator.Weak -> Authenticators.BIOMETRIC_WEAK
        BiometricAuthenticator.DeviceCredential -> Authenticators.DEVICE_CREDENTIAL
    }
}

/** Strong biometrics, with the device credential where the platform accepts both together (Android 11 on). */
class StrongAuthenticatorsResolver @Inject constructor() : AuthenticatorsResolver {
    override fun invoke(): Set<BiometricAuthenticator> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setOf(BiometricAuthenticator.Strong, BiometricAuthenticator.DeviceCredential)
        } else {
            setOf(BiometricAuthenticator.Strong)
        }
}

class CheckBiometricAuthAvailabilityImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : CheckBiometricAuthAvailability {

    /**
     * BiometricManager is asked afresh on every call, so the answer follows enrolment changes made
     * since the last call.
     */
    override fun invoke(authenticators: Set<BiometricAuthenticator>): CheckBiometricAuthAvailability.Result =
        when (BiometricManager.from(context).canAuthenticate(authenticators.toFlags())) {
            BiometricManager.BIOMETRIC_SUCCESS -> CheckBiometricAuthAvailability.Result.Success
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> CheckBiometricAuthAvailability.Result.Failure.NotEnrolled
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> CheckBiometricAuthAvailability.Result.Failure.NoHardware
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> CheckBiometricAuthAvailability.Result.Failure.HardwareUnavailable
            BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> CheckBiometricAuthAvailability.Result.Failure.SecurityUpdateRequired
            else -> CheckBiometricAuthAvailability.Result.Failure.Unsupported
        }
}
