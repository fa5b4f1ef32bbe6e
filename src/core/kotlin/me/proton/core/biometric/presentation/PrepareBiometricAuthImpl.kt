/*
 * Builds an androidx BiometricPrompt bound to the injected activity and returns a launcher that
 * shows it. The prompt and its callback are created when invoke runs, but the prompt only appears
 * when launch is called, which may happen more than once with the same info. Results reach
 * onResult as Success or Error.
 */
package me.proton.core.biometric.presentation

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import me.proton.core.biometric.data.toFlags
import me.proton.core.biometric.domain.BiometricAuthLauncher
import me.proton.core.biometric.domain.BiometricAuthResult
import me.proton.core.biometric.domain.BiometricAuthenticator
import me.proton.core.biometric.domain.PrepareBiometricAuth
import javax.inject.Inject

/** A [BiometricPrompt] of [activity]; prepare it while the activity is created (it registers for results then). */
class PrepareBiometricAuthImpl @Inject constructor(
    private val activity: FragmentActivity
) : PrepareBiometricAuth {

    /**
     * Each call creates a new prompt and callback, and the returned launcher reuses both.
     */
    override fun invoke(
        authenticators: Set<BiometricAuthenticator>,
        title: String,
        subtitle: String?,
        cancelButton: String,
        onResult: (BiometricAuthResult) -> Unit
    ): BiometricAuthLauncher {
        // The main executor runs the callbacks on the UI thread, so onResult may touch views.
        val prompt = BiometricPrompt(
            activity,
            ContextCompat.getMainExecutor(activity),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) =
                    onResult(BiometricAuthResult.Success)

                // Cancelling the prompt or pressing its negative button arrives here as an error
                // code. Rejected attempts are not reported, and the prompt stays open after them.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) =
                    onResult(BiometricAuthResult.Error(errorCode, errString))
            }
        )
        // BiometricPrompt rejects a negative button when the device credential is allowed, and
        // requires one otherwise. That is why it is set only when DeviceCredential is absent.
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setAllowedAuthenticators(authenticators.toFlags())
            .apply { if (BiometricAuthenticator.DeviceCredential !in authenticators) setNegativeButtonText(cancelButton) }
            .build()
        return BiometricAuthLauncher { prompt.authenticate(info) }
    }
}
