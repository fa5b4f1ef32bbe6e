/*
 * Checks for and runs biometric authentication with AndroidX. find reports once whether
 * BIOMETRIC_WEAK authentication is possible. authenticate shows a BiometricPrompt limited to the
 * same authenticator class over the activity behind a context. It suspends until the prompt
 * succeeds, or throws BiometricAuthenticationException when the prompt ends with an error.
 */
package proton.android.authenticator.business.biometrics.infrastructure

import android.content.Context
import android.content.ContextWrapper
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import proton.android.authenticator.business.biometrics.domain.Biometric
import proton.android.authenticator.business.biometrics.domain.BiometricAuthenticationException
import proton.android.authenticator.business.biometrics.domain.BiometricRepository

class BiometricManagerBiometricRepository @Inject constructor(
    private val biometricManager: BiometricManager
) : BiometricRepository {

    /**
     * Cold flow: each collection makes one canAuthenticate check, emits once and completes, so an
     * enrolment change shows only on the next collection. Any status other than BIOMETRIC_SUCCESS
     * counts as unavailable.
     */
    override fun find(): Flow<Biometric> = flow {
        val isAvailable = biometricManager.canAuthenticate(BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
        emit(Biometric(isAvailable = isAvailable))
    }

    /**
     * Switches to the main dispatcher, so the prompt is created and shown on the UI thread
     * whatever dispatcher the caller uses.
     */
    override suspend fun authenticate(context: Context, title: String, subtitle: String) = withContext(Dispatchers.Main) {
        // Application is a ContextWrapper over a base that is not an activity. Passing the
        // application context therefore ends here with a non-canceled exception, which the handler
        // reports as Failed.
        val activity = context.findFragmentActivity()
            ?: throw BiometricAuthenticationException(isCanceled = false, message = "No activity to show the prompt over")

        // With no device credential among the allowed authenticators, AndroidX requires negative
        // button text. Tapping that button reports ERROR_NEGATIVE_BUTTON.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setAllowedAuthenticators(BIOMETRIC_WEAK)
            .setNegativeButtonText(activity.getString(android.R.string.cancel))
            .build()

        suspendCancellableCoroutine { continuation ->
            // A failed attempt (a finger not recognized) keeps the prompt open; only success or an error ends it.
            val callback = object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    if (continuation.isActive) continuation.resume(Unit)
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    if (continuation.isActive) {
                        continuation.resumeWithException(
                            BiometricAuthenticationException(
                                isCanceled = errorCode in CANCEL_ERROR_CODES,
                                message = "Biometric prompt error $errorCode: $errString"
                            )
                        )
                    }
                }
            }

            val prompt = BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback)
            // Registered before the prompt is shown, so cancelling the caller closes the prompt.
            // The error callback that follows is ignored because the continuation is no longer
            // active.
            continuation.invokeOnCancellation { prompt.cancelAuthentication() }
            prompt.authenticate(promptInfo)
        }
    }

    private tailrec fun Context.findFragmentActivity(): FragmentActivity? = when (this) {
        is FragmentActivity -> this
        is ContextWrapper -> baseContext.findFragmentActivity()
        else -> null
    }

    private companion object {

        private val CANCEL_ERROR_CODES = setOf(
            BiometricPrompt.ERROR_CANCELED,
            BiometricPrompt.ERROR_USER_CANCELED,
            BiometricPrompt.ERROR_NEGATIVE_BUTTON
        )

    }

}
