/*
 * Stores a new app lock state by dispatching an UpdateAppLockStateCommand, wrapping the given
 * state, through the command bus.
 */
package proton.android.authenticator.features.shared.usecases.applock

import javax.inject.Inject
import proton.android.authenticator.business.applock.application.update.UpdateAppLockStateCommand
import proton.android.authenticator.business.applock.domain.AppLockState
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus

class UpdateAppLockStateUseCase @Inject constructor(private val commandBus: CommandBus) {

    suspend operator fun invoke(appLockState: AppLockState) {
        // The answer is typed as Unit for success and Nothing for failure, and its result is
        // dropped, so callers get no outcome back.
        commandBus.dispatch<Unit, Nothing>(UpdateAppLockStateCommand(appLockState))
    }

}
