/*
 * Builds a CreateEntryCommand from the form's params and dispatches it on the command bus,
 * answering with Unit on success or a CreateEntryReason on failure.
 */
package proton.android.authenticator.features.home.manual.usecases

import javax.inject.Inject
import proton.android.authenticator.business.entries.application.create.CreateEntryCommand
import proton.android.authenticator.business.entries.application.create.CreateEntryReason
import proton.android.authenticator.business.entries.domain.EntryParams
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus

class CreateEntryUseCase @Inject constructor(private val commandBus: CommandBus) {

    suspend operator fun invoke(params: EntryParams): Answer<Unit, out CreateEntryReason> =
        commandBus.dispatch<Unit, CreateEntryReason>(CreateEntryCommand(params = params))

}
