package proton.android.authenticator.business.biometrics.application.authentication

import android.content.Context
import proton.android.authenticator.shared.common.domain.infrastructure.commands.Command

/**
 * [context] is the screen's: the prompt is shown over its activity.
 */
class AuthenticateBiometricCommand(
    internal val context: Context,
    internal val title: String,
    internal val subtitle: String
) : Command
