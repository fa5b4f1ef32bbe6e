/*
 * Writes backup settings by sending the given Backup to the command bus as one UpdateBackupCommand
 * and handing back the bus's answer, whose failure side is an UpdateBackupReason.
 */
package proton.android.authenticator.features.shared.usecases.backups

import javax.inject.Inject
import proton.android.authenticator.business.backups.application.update.UpdateBackupCommand
import proton.android.authenticator.business.backups.application.update.UpdateBackupReason
import proton.android.authenticator.business.backups.domain.Backup
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus

/**
 * Replaces the stored backup settings with the given ones as a whole.
 */
class UpdateBackupUseCase @Inject constructor(private val commandBus: CommandBus) {

    /**
     * To change one field, read the current Backup (for example from ObserveBackupUseCase), copy
     * it with the change, and pass the whole copy, because nothing here merges fields.
     */
    suspend operator fun invoke(backup: Backup): Answer<Unit, UpdateBackupReason> =
        commandBus.dispatch(UpdateBackupCommand(backup))

}
