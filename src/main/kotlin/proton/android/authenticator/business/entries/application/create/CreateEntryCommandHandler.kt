/*
 * Turns the command's EntrySource into a library entry model and stores it through EntryCreator,
 * answering success or a reason. An AuthenticatorException from the library becomes InvalidEntry.
 * An SQLException from saving becomes CannotSaveEntry and is logged with the error.
 */
package proton.android.authenticator.business.entries.application.create

import android.database.SQLException
import javax.inject.Inject
import proton.android.authenticator.commonrust.AuthenticatorException
import proton.android.authenticator.commonrust.AuthenticatorMobileClientInterface
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandHandler
import proton.android.authenticator.shared.common.logs.AuthenticatorLogger

class CreateEntryCommandHandler @Inject constructor(
    private val authenticatorClient: AuthenticatorMobileClientInterface,
    private val creator: EntryCreator
) : CommandHandler<CreateEntryCommand, Unit, CreateEntryReason> {

    override suspend fun handle(command: CreateEntryCommand): Answer<Unit, CreateEntryReason> = try {
        // toModel runs first, so invalid params fail before the repository is read.
        creator.create(entryModel = command.params.toModel(authenticatorClient))
        AuthenticatorLogger.i(TAG, "Successfully created entry")
        Answer.Success(value = Unit)
    } catch (error: AuthenticatorException) {
        // Only the message is logged here, not the exception itself.
        AuthenticatorLogger.w(TAG, "Could not create entry due to invalid params: ${error.message}")
        Answer.Failure(reason = CreateEntryReason.InvalidEntry)
    } catch (error: SQLException) {
        AuthenticatorLogger.w(TAG, "Could not create entry due to save failure")
        AuthenticatorLogger.w(TAG, error)
        Answer.Failure(reason = CreateEntryReason.CannotSaveEntry)
    }

    private companion object {

        private const val TAG = "CreateEntryCommandHandler"

    }

}
