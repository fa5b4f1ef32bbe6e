/*
 * Runs a biometric prompt for a command and turns its outcome into an Answer. Success yields Unit.
 * A BiometricAuthenticationException becomes a Failure whose reason tells a dismissed prompt from
 * one that failed.
 */
package proton.android.authenticator.business.biometrics.application.authentication

import javax.inject.Inject
import proton.android.authenticator.business.biometrics.domain.BiometricAuthenticationException
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandHandler
import proton.android.authenticator.shared.common.logs.AuthenticatorLogger

class AuthenticateBiometricCommandHandler @Inject constructor(
    private val authenticator: BiometricAuthenticator
) : CommandHandler<AuthenticateBiometricCommand, Unit, AuthenticateBiometricReason> {

    /**
     * Suspends until the prompt ends. Only BiometricAuthenticationException is caught, so any
     * other exception reaches the caller, coroutine cancellation included.
     */
    override suspend fun handle(command: AuthenticateBiometricCommand): Answer<Unit, AuthenticateBiometricReason> = try {
        authenticator.authenticate(context = command.context, title = command.title, subtitle = command.subtitle)
        AuthenticatorLogger.i(TAG, "Successfully authenticated with biometrics")
        Answer.Success(value = Unit)
    } catch (error: BiometricAuthenticationException) {
        AuthenticatorLogger.w(TAG, "Could not authenticate with biometrics")
        AuthenticatorLogger.w(TAG, error)
        // For example, tapping the prompt's cancel button gives a canceled exception and so
        // Canceled, while an error code outside the cancel set gives Failed.
        Answer.Failure(
            reason = if (error.isCanceled) AuthenticateBiometricReason.Canceled else AuthenticateBiometricReason.Failed
        )
    }

    private companion object {

        private const val TAG = "AuthenticateBiometricCommandHandler"

    }

}
