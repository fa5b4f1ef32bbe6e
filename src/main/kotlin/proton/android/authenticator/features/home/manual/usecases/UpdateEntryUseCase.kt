/*
 * Dispatches an UpdateEntryCommand for the given entry id and params on the command bus, answering
 * with Unit on success or an UpdateEntryReason on failure. The id and params are passed on exactly
 * as given.
 */
package proton.android.authenticator.features.home.manual.usecases

import javax.inject.Inject
import proton.android.authenticator.business.entries.application.update.UpdateEntryCommand
import proton.android.authenticator.business.entries.application.update.UpdateEntryReason
import proton.android.authenticator.business.entries.domain.EntryParams
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus

class UpdateEntryUseCase @Inject constructor(private val commandBus: CommandBus) {

    suspend operator fun invoke(id: String, params: EntryParams): Answer<Unit, out UpdateEntryReason> =
        commandBus.dispatch<Unit, UpdateEntryReason>(UpdateEntryCommand(id = id, params = params))

}
