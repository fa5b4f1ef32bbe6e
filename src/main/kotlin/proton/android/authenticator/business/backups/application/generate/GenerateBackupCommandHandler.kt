/*
 * Runs BackupGenerator for a GenerateBackupCommand and turns the outcome into an Answer. A null
 * reason is success and any reason is a failure. An AuthenticatorException becomes CannotGenerate
 * and an IOException becomes FileCreationFailed. An empty entry list fails with NoEntries without
 * calling the generator.
 */
package proton.android.authenticator.business.backups.application.generate

import java.io.IOException
import javax.inject.Inject
import proton.android.authenticator.commonrust.AuthenticatorException
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandHandler
import proton.android.authenticator.shared.common.logs.AuthenticatorLogger

class GenerateBackupCommandHandler @Inject constructor(private val generator: BackupGenerator) :
    CommandHandler<GenerateBackupCommand, Unit, GenerateBackupReason> {

    override suspend fun handle(command: GenerateBackupCommand): Answer<Unit, GenerateBackupReason> = try {
        // An empty list makes no file and leaves the stored count and time untouched.
        val reason = if (command.entryModels.isEmpty()) {
            GenerateBackupReason.NoEntries
        } else {
            generator.generate(entryModels = command.entryModels)
        }

        if (reason == null) {
            AuthenticatorLogger.i(TAG, "Successfully generated backup")
            Answer.Success(value = Unit)
        } else {
            AuthenticatorLogger.w(TAG, "Could not generate backup: $reason")
            Answer.Failure(reason = reason)
        }
    } catch (error: AuthenticatorException) {
        // The library's exception maps to CannotGenerate, and the error is logged on its own line.
        AuthenticatorLogger.w(TAG, "Could not generate backup due to export failure")
        AuthenticatorLogger.w(TAG, error)
        Answer.Failure(reason = GenerateBackupReason.CannotGenerate)
    } catch (error: IOException) {
        // An IOException from writing the file or, per BackupRepository, from saving the settings
        // is reported as FileCreationFailed.
        AuthenticatorLogger.w(TAG, "Could not generate backup due to write failure")
        AuthenticatorLogger.w(TAG, error)
        Answer.Failure(reason = GenerateBackupReason.FileCreationFailed)
    }

    private companion object {

        private const val TAG = "GenerateBackupCommandHandler"

    }

}
