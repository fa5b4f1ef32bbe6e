/*
 * Restores one entry by id by sending a restore command over the command bus.
 */
package proton.android.authenticator.features.home.master.usecases

import javax.inject.Inject
import proton.android.authenticator.business.entries.application.restore.RestoreEntryCommand
import proton.android.authenticator.business.entries.application.restore.RestoreEntryReason
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus

class RestoreEntryUseCase @Inject constructor(private val commandBus: CommandBus) {

    /**
     * The result is Unit on success or a RestoreEntryReason describing the failure.
     */
    suspend operator fun invoke(id: String): Answer<Unit, out RestoreEntryReason> =
        commandBus.dispatch<Unit, RestoreEntryReason>(RestoreEntryCommand(id = id))

}
