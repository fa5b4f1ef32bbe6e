/*
 * Reads the app-lock state as a stream straight from the repository and adds nothing; the query
 * handler passes it on to callers.
 */
package proton.android.authenticator.business.applock.application.find

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.applock.domain.AppLockRepository
import proton.android.authenticator.business.applock.domain.AppLockState

class AppLockStateFinder @Inject constructor(private val repository: AppLockRepository) {

    internal fun find(): Flow<AppLockState> = repository.find()

}
