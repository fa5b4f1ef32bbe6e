/*
 * Runs EntriesSorter with the command's positions and answers Success, or CannotSaveEntries when
 * the database throws an SQLException. Exceptions of other types are not caught.
 */
package proton.android.authenticator.business.entries.application.sortall

import android.database.SQLException
import javax.inject.Inject
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandHandler
import proton.android.authenticator.shared.common.logs.AuthenticatorLogger

class SortEntriesCommandHandler @Inject constructor(private val sorter: EntriesSorter) :
    CommandHandler<SortEntriesCommand, Unit, SortEntriesReason> {

    override suspend fun handle(command: SortEntriesCommand): Answer<Unit, SortEntriesReason> = try {
        // Success is logged and answered even when no entry moved, because sort returns nothing
        // that could tell that case apart.
        sorter.sort(positions = command.positions)
        AuthenticatorLogger.i(TAG, "Successfully sorted entries")
        Answer.Success(value = Unit)
    } catch (error: SQLException) {
        AuthenticatorLogger.w(TAG, "Could not sort entries due to save failure")
        AuthenticatorLogger.w(TAG, error)
        Answer.Failure(reason = SortEntriesReason.CannotSaveEntries)
    }

    private companion object {

        private const val TAG = "SortEntriesCommandHandler"

    }

}
