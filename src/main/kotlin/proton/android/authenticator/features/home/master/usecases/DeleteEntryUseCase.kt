/*
 * Deletes one entry by id by sending a delete command over the command bus.
 */
package proton.android.authenticator.features.home.master.usecases

import javax.inject.Inject
import proton.android.authenticator.business.entries.application.delete.DeleteEntryCommand
import proton.android.authenticator.business.entries.application.delete.DeleteEntryReason
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus

class DeleteEntryUseCase @Inject constructor(private val commandBus: CommandBus) {

    /**
     * The result is Unit on success or a DeleteEntryReason describing the failure.
     */
    suspend operator fun invoke(id: String): Answer<Unit, out DeleteEntryReason> =
        commandBus.dispatch<Unit, DeleteEntryReason>(DeleteEntryCommand(id = id))

}
