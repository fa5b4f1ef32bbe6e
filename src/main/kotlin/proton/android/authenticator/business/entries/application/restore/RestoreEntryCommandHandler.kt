/*
 * Turns EntryRestorer's result into an Answer: false becomes EntryNotFound, a database
 * SQLException becomes CannotSaveEntry, and an exception of any other type reaches the caller.
 */
package proton.android.authenticator.business.entries.application.restore

import android.database.SQLException
import javax.inject.Inject
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandHandler
import proton.android.authenticator.shared.common.logs.AuthenticatorLogger

class RestoreEntryCommandHandler @Inject constructor(private val entryRestorer: EntryRestorer) :
    CommandHandler<RestoreEntryCommand, Unit, RestoreEntryReason> {

    /**
     * The lookup and the save both sit inside the try, so an SQLException from either one is
     * answered as CannotSaveEntry.
     */
    override suspend fun handle(command: RestoreEntryCommand): Answer<Unit, RestoreEntryReason> = try {
        // restore returns false only when no entry has the id, so that is the only case answered
        // as not found.
        if (entryRestorer.restore(id = command.id)) {
            AuthenticatorLogger.i(TAG, "Successfully restored entry")
            Answer.Success(value = Unit)
        } else {
            AuthenticatorLogger.w(TAG, "Could not restore entry: not found")
            Answer.Failure(reason = RestoreEntryReason.EntryNotFound)
        }
    } catch (error: SQLException) {
        AuthenticatorLogger.w(TAG, "Could not restore entry due to save failure")
        AuthenticatorLogger.w(TAG, error)
        Answer.Failure(reason = RestoreEntryReason.CannotSaveEntry)
    }

    private companion object {

        private const val TAG = "RestoreEntryCommandHandler"

    }

}
