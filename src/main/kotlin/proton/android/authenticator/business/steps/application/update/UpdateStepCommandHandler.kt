/*
 * Saves the step a command names through StepUpdater and turns the outcome into an Answer. The
 * Answer is either success with Unit or failure with CannotSaveStep when an IOException is thrown.
 */
package proton.android.authenticator.business.steps.application.update

import java.io.IOException
import javax.inject.Inject
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandHandler
import proton.android.authenticator.shared.common.logs.AuthenticatorLogger

class UpdateStepCommandHandler @Inject constructor(private val updater: StepUpdater) :
    CommandHandler<UpdateStepCommand, Unit, UpdateStepReason> {

    /**
     * Only IOException is caught; any other exception reaches the caller instead of becoming a
     * Failure.
     */
    override suspend fun handle(command: UpdateStepCommand): Answer<Unit, UpdateStepReason> = try {
        updater.update(step = command.step)
        // Logged only after update returns, so a failed save never logs success.
        AuthenticatorLogger.i(TAG, "Successfully updated step to ${command.step}")
        Answer.Success(value = Unit)
    } catch (error: IOException) {
        AuthenticatorLogger.w(TAG, "Could not update step due to save failure")
        AuthenticatorLogger.w(TAG, error)
        Answer.Failure(reason = UpdateStepReason.CannotSaveStep)
    }

    private companion object {

        private const val TAG = "UpdateStepCommandHandler"

    }

}
