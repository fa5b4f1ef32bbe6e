/*
 * Runs EntriesSyncer and turns its outcome into an Answer. Server, crypto and library errors
 * become CannotSyncEntries, database errors become CannotSaveEntries, and each is logged first.
 * UserNotFound and KeyNotFound are never answered here.
 */
package proton.android.authenticator.business.entries.application.syncall

import android.database.SQLException
import javax.inject.Inject
import me.proton.core.network.domain.ApiException
import proton.android.authenticator.commonrust.AuthenticatorCryptoException
import proton.android.authenticator.commonrust.AuthenticatorException
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandHandler
import proton.android.authenticator.shared.common.logs.AuthenticatorLogger

class SyncEntriesCommandHandler @Inject constructor(private val syncer: EntriesSyncer) :
    CommandHandler<SyncEntriesCommand, Unit, SyncEntriesReason> {

    override suspend fun handle(command: SyncEntriesCommand): Answer<Unit, SyncEntriesReason> = try {
        syncer.sync(userId = command.userId, key = command.key, entries = command.entries)
        AuthenticatorLogger.i(TAG, "Successfully synced entries")
        Answer.Success(value = Unit)
    } catch (error: ApiException) {
        AuthenticatorLogger.w(TAG, "Could not sync entries: ${error.message}")
        Answer.Failure(reason = SyncEntriesReason.CannotSyncEntries)
    } catch (error: AuthenticatorCryptoException) {
        AuthenticatorLogger.w(TAG, "Could not sync entries due to encryption failure: ${error.message}")
        Answer.Failure(reason = SyncEntriesReason.CannotSyncEntries)
    } catch (error: AuthenticatorException) {
        AuthenticatorLogger.w(TAG, "Could not sync entries due to invalid entry: ${error.message}")
        Answer.Failure(reason = SyncEntriesReason.CannotSyncEntries)
    } catch (error: SQLException) {
        AuthenticatorLogger.w(TAG, "Could not sync entries due to save failure")
        AuthenticatorLogger.w(TAG, error)
        Answer.Failure(reason = SyncEntriesReason.CannotSaveEntries)
    }

    private companion object {

        private const val TAG = "SyncEntriesCommandHandler"

    }

}
