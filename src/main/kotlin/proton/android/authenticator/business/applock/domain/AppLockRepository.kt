/*
 * Storage contract for the app-lock state: a stream for reading and a suspending save.
 */
package proton.android.authenticator.business.applock.domain

import kotlinx.coroutines.flow.Flow

interface AppLockRepository {

    fun find(): Flow<AppLockState>

    suspend fun save(appLockState: AppLockState)

}
