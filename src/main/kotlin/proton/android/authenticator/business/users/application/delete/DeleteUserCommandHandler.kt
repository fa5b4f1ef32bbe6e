/*
 * Removes a user's account through UserDeleter and reports the result as an Answer. It gives Unit
 * on success and CannotDeleteUser when an android.database.SQLException is thrown.
 */
package proton.android.authenticator.business.users.application.delete

import android.database.SQLException
import javax.inject.Inject
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandHandler
import proton.android.authenticator.shared.common.logs.AuthenticatorLogger

class DeleteUserCommandHandler @Inject constructor(private val deleter: UserDeleter) :
    CommandHandler<DeleteUserCommand, Unit, DeleteUserReason> {

    /**
     * Only SQLException becomes a Failure; other exceptions pass to the caller.
     */
    override suspend fun handle(command: DeleteUserCommand): Answer<Unit, DeleteUserReason> = try {
        deleter.delete(userId = command.userId)
        // Logged only after delete returns; the user id is kept out of the log.
        AuthenticatorLogger.i(TAG, "Successfully deleted user")
        Answer.Success(value = Unit)
    } catch (error: SQLException) {
        AuthenticatorLogger.w(TAG, "Could not delete user")
        AuthenticatorLogger.w(TAG, error)
        Answer.Failure(reason = DeleteUserReason.CannotDeleteUser)
    }

    private companion object {

        private const val TAG = "DeleteUserCommandHandler"

    }

}
