/*
 * Wraps a Settings value in an UpdateSettingsCommand and dispatches it on the CommandBus. It
 * suspends until the bus returns an Answer, which holds either Unit or an UpdateSettingsReason.
 */
package proton.android.authenticator.features.shared.usecases.settings

import javax.inject.Inject
import proton.android.authenticator.business.settings.application.update.UpdateSettingsCommand
import proton.android.authenticator.business.settings.application.update.UpdateSettingsReason
import proton.android.authenticator.business.settings.domain.Settings
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus

class UpdateSettingsUseCase @Inject constructor(private val commandBus: CommandBus) {

    suspend operator fun invoke(settings: Settings): Answer<Unit, out UpdateSettingsReason> {
        val command = UpdateSettingsCommand(settings)
        // The type arguments name the success and failure types the bus is asked to produce, which
        // match this method's declared Answer.
        return commandBus.dispatch<Unit, UpdateSettingsReason>(command)
    }

}
