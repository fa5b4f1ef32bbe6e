package me.proton.core.push.domain.repository

import kotlinx.coroutines.flow.Flow
import me.proton.core.domain.entity.UserId
import me.proton.core.push.domain.entity.Push
import me.proton.core.push.domain.entity.PushId

/**
 * The UI reads the stored rows; API changes reach them through fetches, events and the workers.
 */
interface PushRepository {

    /** The stored pushes of [type]; [refresh] fetches the user's pushes first. */
    fun observeAllPushes(userId: UserId, type: String, refresh: Boolean = false): Flow<List<Push>>

    /** Fetches every push of [userId] from the API, replacing the stored ones. */
    suspend fun fetchAllPushes(userId: UserId)

    /** Forgets the push here, and deletes it on the API in the background. */
    suspend fun deletePush(userId: UserId, pushId: PushId)

    /** The stored pushes may be stale: they are fetched again in the background. */
    fun markAsStale(userId: UserId)
}
