/*
 * Saves the Backup carried by an UpdateBackupCommand through BackupUpdater. It answers success, or
 * CannotSaveBackup when the save throws an IOException, which is logged.
 */
package proton.android.authenticator.business.backups.application.update

import java.io.IOException
import javax.inject.Inject
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandHandler
import proton.android.authenticator.shared.common.logs.AuthenticatorLogger

class UpdateBackupCommandHandler @Inject constructor(private val updater: BackupUpdater) :
    CommandHandler<UpdateBackupCommand, Unit, UpdateBackupReason> {

    override suspend fun handle(command: UpdateBackupCommand): Answer<Unit, UpdateBackupReason> = try {
        // The whole object replaces what is stored. Fields the caller did not mean to change must
        // be copied from the current Backup, including count and lastBackupMillis.
        updater.update(backup = command.backup)
        AuthenticatorLogger.i(TAG, "Successfully updated backup")
        Answer.Success(value = Unit)
    } catch (error: IOException) {
        AuthenticatorLogger.w(TAG, "Could not update backup due to save failure")
        AuthenticatorLogger.w(TAG, error)
        Answer.Failure(reason = UpdateBackupReason.CannotSaveBackup)
    }

    private companion object {

        private const val TAG = "UpdateBackupCommandHandler"

    }

}
