/*
 * Builds an AuthenticateBiometricCommand from a prompt title, subtitle and Android Context and
 * sends it through the CommandBus. The caller gets back the bus's Answer, which holds either Unit
 * or an AuthenticateBiometricReason.
 */
package proton.android.authenticator.features.shared.usecases.biometrics

import android.content.Context
import javax.inject.Inject
import proton.android.authenticator.business.biometrics.application.authentication.AuthenticateBiometricCommand
import proton.android.authenticator.business.biometrics.application.authentication.AuthenticateBiometricReason
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus

class AuthenticateBiometricUseCase @Inject constructor(private val commandBus: CommandBus) {

    suspend operator fun invoke(title: String, subtitle: String, context: Context): Answer<Unit, out AuthenticateBiometricReason> {
        // The command takes the context first, then the title and subtitle, which is not the order
        // of this method's parameters.
        val command = AuthenticateBiometricCommand(context, title, subtitle)
        return commandBus.dispatch<Unit, AuthenticateBiometricReason>(command)
    }

}
