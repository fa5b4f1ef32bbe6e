/*
 * Runs an UpdateSettingsCommand through SettingsUpdater and turns the outcome into an Answer,
 * logging each outcome under one tag.
 */
package proton.android.authenticator.business.settings.application.update

import java.io.IOException
import javax.inject.Inject
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandHandler
import proton.android.authenticator.shared.common.logs.AuthenticatorLogger

class UpdateSettingsCommandHandler @Inject constructor(private val updater: SettingsUpdater) :
    CommandHandler<UpdateSettingsCommand, Unit, UpdateSettingsReason> {

    /**
     * Success is logged and returned only after save returns. An IOException maps to
     * CannotSaveSettings, while any other exception is not caught and propagates to the caller.
     */
    override suspend fun handle(command: UpdateSettingsCommand): Answer<Unit, UpdateSettingsReason> = try {
        updater.update(settings = command.settings)
        AuthenticatorLogger.i(TAG, "Successfully updated settings")
        Answer.Success(value = Unit)
    } catch (error: IOException) {
        AuthenticatorLogger.w(TAG, "Could not update settings due to save failure")
        AuthenticatorLogger.w(TAG, error)
        Answer.Failure(reason = UpdateSettingsReason.CannotSaveSettings)
    }

    private companion object {

        /**
         * Log tag shared by the success and failure messages.
         */
        private const val TAG = "UpdateSettingsCommandHandler"

    }

}
