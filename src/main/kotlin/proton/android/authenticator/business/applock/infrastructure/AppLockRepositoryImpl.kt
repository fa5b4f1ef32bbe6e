/*
 * Holds the app lock state in one MutableStateFlow: save replaces its value, and every collector
 * of find sees the change.
 */
package proton.android.authenticator.business.applock.infrastructure

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import proton.android.authenticator.business.applock.domain.AppLockRepository
import proton.android.authenticator.business.applock.domain.AppLockState

/**
 * Kept in memory only: a new process starts locked.
 */
class AppLockRepositoryImpl @Inject constructor() : AppLockRepository {

    private val appLockStateFlow = MutableStateFlow(AppLockState.Locked)

    /**
     * Being a StateFlow, it gives each new collector the current state first. Saving a state equal
     * to the current one emits nothing.
     */
    override fun find(): Flow<AppLockState> = appLockStateFlow

    override suspend fun save(appLockState: AppLockState) {
        // This is a plain assignment, so it does not suspend, and the last save wins.
        appLockStateFlow.value = appLockState
    }

}
