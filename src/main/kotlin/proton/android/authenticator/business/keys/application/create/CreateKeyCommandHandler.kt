/*
 * Runs key creation for a user and turns the outcome into an Answer. The result is either success
 * or a reason chosen by the kind of exception thrown, and each failure is logged as a warning.
 */
package proton.android.authenticator.business.keys.application.create

import android.database.SQLException
import javax.inject.Inject
import me.proton.core.crypto.common.pgp.CryptoException
import me.proton.core.network.domain.ApiException
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandHandler
import proton.android.authenticator.shared.common.logs.AuthenticatorLogger

class CreateKeyCommandHandler @Inject constructor(private val creator: KeyCreator) :
    CommandHandler<CreateKeyCommand, Unit, CreateKeyReason> {

    /**
     * Success is logged only after create returns, by which point the key has been stored on the
     * server and saved locally.
     */
    override suspend fun handle(command: CreateKeyCommand): Answer<Unit, CreateKeyReason> = try {
        creator.create(userId = command.userId)
        AuthenticatorLogger.i(TAG, "Successfully created key")
        Answer.Success(value = Unit)
    } catch (error: NoSuchElementException) {
        AuthenticatorLogger.w(TAG, "Could not create key: the user has no primary key")
        Answer.Failure(reason = CreateKeyReason.UserNotFound)
    } catch (error: ApiException) {
        AuthenticatorLogger.w(TAG, "Could not create key: ${error.message}")
        Answer.Failure(reason = CreateKeyReason.CannotCreateKey)
    } catch (error: CryptoException) {
        AuthenticatorLogger.w(TAG, "Could not create key: ${error.message}")
        Answer.Failure(reason = CreateKeyReason.CannotCreateKey)
    } catch (error: SQLException) {
        AuthenticatorLogger.w(TAG, "Could not create key due to save failure")
        AuthenticatorLogger.w(TAG, error)
        Answer.Failure(reason = CreateKeyReason.CannotSaveKey)
    }

    private companion object {

        private const val TAG = "CreateKeyCommandHandler"

    }

}
