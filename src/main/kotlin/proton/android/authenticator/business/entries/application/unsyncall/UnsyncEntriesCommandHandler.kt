/*
 * Runs EntriesUnsyncer and answers Success, or CannotSaveEntries when the database throws an
 * SQLException. Exceptions of other types reach the caller.
 */
package proton.android.authenticator.business.entries.application.unsyncall

import android.database.SQLException
import javax.inject.Inject
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandHandler
import proton.android.authenticator.shared.common.logs.AuthenticatorLogger

class UnsyncEntriesCommandHandler @Inject constructor(private val unsyncer: EntriesUnsyncer) :
    CommandHandler<UnsyncEntriesCommand, Unit, UnsyncEntriesReason> {

    /**
     * The command carries nothing, so it is never read.
     */
    override suspend fun handle(command: UnsyncEntriesCommand): Answer<Unit, UnsyncEntriesReason> = try {
        // The answer is Success even when no entry was synced, because the unsyncer then saves an
        // empty list.
        unsyncer.unsync()
        AuthenticatorLogger.i(TAG, "Successfully unsynced entries")
        Answer.Success(value = Unit)
    } catch (error: SQLException) {
        AuthenticatorLogger.w(TAG, "Could not unsync entries due to save failure")
        AuthenticatorLogger.w(TAG, error)
        Answer.Failure(reason = UnsyncEntriesReason.CannotSaveEntries)
    }

    private companion object {

        private const val TAG = "UnsyncEntriesCommandHandler"

    }

}
