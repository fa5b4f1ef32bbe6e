/*
 * Saves a new app-lock state through the repository and suspends until the save returns. The
 * command handler is its caller.
 */
package proton.android.authenticator.business.applock.application.update

import javax.inject.Inject
import proton.android.authenticator.business.applock.domain.AppLockRepository
import proton.android.authenticator.business.applock.domain.AppLockState

class AppLockStateUpdater @Inject constructor(private val repository: AppLockRepository) {

    internal suspend fun update(appLockState: AppLockState) {
        repository.save(appLockState = appLockState)
    }

}
