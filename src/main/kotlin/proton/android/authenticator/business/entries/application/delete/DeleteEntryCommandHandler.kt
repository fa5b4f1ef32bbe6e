/*
 * Asks EntryDeleter to mark an entry deleted. It answers success, EntryNotFound when the id is
 * unknown, or CannotSaveEntry when the database throws an SQLException, which is logged.
 */
package proton.android.authenticator.business.entries.application.delete

import android.database.SQLException
import javax.inject.Inject
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandHandler
import proton.android.authenticator.shared.common.logs.AuthenticatorLogger

class DeleteEntryCommandHandler @Inject constructor(private val deleter: EntryDeleter) :
    CommandHandler<DeleteEntryCommand, Unit, DeleteEntryReason> {

    override suspend fun handle(command: DeleteEntryCommand): Answer<Unit, DeleteEntryReason> = try {
        // The deleter's false means no entry has that id, which is treated as a failure rather
        // than an exception.
        if (deleter.delete(id = command.id)) {
            AuthenticatorLogger.i(TAG, "Successfully deleted entry")
            Answer.Success(value = Unit)
        } else {
            AuthenticatorLogger.w(TAG, "Could not delete entry: not found")
            Answer.Failure(reason = DeleteEntryReason.EntryNotFound)
        }
    } catch (error: SQLException) {
        AuthenticatorLogger.w(TAG, "Could not delete entry due to save failure")
        AuthenticatorLogger.w(TAG, error)
        Answer.Failure(reason = DeleteEntryReason.CannotSaveEntry)
    }

    private companion object {

        private const val TAG = "DeleteEntryCommandHandler"

    }

}
