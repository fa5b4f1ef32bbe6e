/*
 * Applies an UpdateAppLockStateCommand by saving its state through the updater, then answers
 * Success with Unit once the save returns. With Nothing as the error type, callers have no failure
 * value to handle.
 */
package proton.android.authenticator.business.applock.application.update

import javax.inject.Inject
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandHandler

/**
 * The state is kept in memory, so the update cannot fail.
 */
class UpdateAppLockStateCommandHandler @Inject constructor(
    private val updater: AppLockStateUpdater
) : CommandHandler<UpdateAppLockStateCommand, Unit, Nothing> {

    override suspend fun handle(command: UpdateAppLockStateCommand): Answer<Unit, Nothing> {
        updater.update(appLockState = command.appLockState)
        return Answer.Success(value = Unit)
    }

}
