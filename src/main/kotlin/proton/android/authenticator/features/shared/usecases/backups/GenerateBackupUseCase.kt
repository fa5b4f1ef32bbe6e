/*
 * Unwraps each screen-level entry model to the domain entry model it holds and sends them all as
 * one GenerateBackupCommand through the command bus, returning that command's answer.
 */
package proton.android.authenticator.features.shared.usecases.backups

import javax.inject.Inject
import proton.android.authenticator.business.backups.application.generate.GenerateBackupCommand
import proton.android.authenticator.business.backups.application.generate.GenerateBackupReason
import proton.android.authenticator.features.shared.entries.presentation.EntryModel
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus

/**
 * Backs up the given entries into the backup folder.
 */
class GenerateBackupUseCase @Inject constructor(private val commandBus: CommandBus) {

    /**
     * The list is mapped one to one, in order, and an empty list is passed on as it is. Any
     * failure comes back as a GenerateBackupReason inside the Answer.
     */
    suspend operator fun invoke(entryModels: List<EntryModel>): Answer<Unit, GenerateBackupReason> =
        commandBus.dispatch(GenerateBackupCommand(entryModels.map(EntryModel::authenticatorEntryModel)))

}
