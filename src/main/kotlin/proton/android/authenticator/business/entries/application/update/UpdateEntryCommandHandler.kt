/*
 * Converts the command's params to an entry model, has EntryUpdater store it, and answers. A false
 * result becomes EntryNotFound, a library AuthenticatorException becomes InvalidEntry, and a
 * database SQLException becomes CannotSaveEntry.
 */
package proton.android.authenticator.business.entries.application.update

import android.database.SQLException
import javax.inject.Inject
import proton.android.authenticator.commonrust.AuthenticatorException
import proton.android.authenticator.commonrust.AuthenticatorMobileClientInterface
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandHandler
import proton.android.authenticator.shared.common.logs.AuthenticatorLogger

class UpdateEntryCommandHandler @Inject constructor(
    private val authenticatorClient: AuthenticatorMobileClientInterface,
    private val updater: EntryUpdater
) : CommandHandler<UpdateEntryCommand, Unit, UpdateEntryReason> {

    override suspend fun handle(command: UpdateEntryCommand): Answer<Unit, UpdateEntryReason> = try {
        // toModel runs as an argument, before the lookup. If it throws an AuthenticatorException,
        // the answer is InvalidEntry even for an id that does not exist.
        if (updater.update(id = command.id, entryModel = command.params.toModel(authenticatorClient))) {
            AuthenticatorLogger.i(TAG, "Successfully updated entry")
            Answer.Success(value = Unit)
        } else {
            AuthenticatorLogger.w(TAG, "Could not update entry: not found")
            Answer.Failure(reason = UpdateEntryReason.EntryNotFound)
        }
    } catch (error: AuthenticatorException) {
        AuthenticatorLogger.w(TAG, "Could not update entry due to invalid params: ${error.message}")
        Answer.Failure(reason = UpdateEntryReason.InvalidEntry)
    } catch (error: SQLException) {
        AuthenticatorLogger.w(TAG, "Could not update entry due to save failure")
        AuthenticatorLogger.w(TAG, error)
        Answer.Failure(reason = UpdateEntryReason.CannotSaveEntry)
    }

    private companion object {

        private const val TAG = "UpdateEntryCommandHandler"

    }

}
