/*
 * Local storage of pushes, kept per user. Reads filter by type as well. Deletes and the replace
 * act on a user's chosen ids or on the user's whole set.
 */
package me.proton.core.push.domain.local

import kotlinx.coroutines.flow.Flow
import me.proton.core.domain.entity.UserId
import me.proton.core.push.domain.entity.Push
import me.proton.core.push.domain.entity.PushId

interface PushLocalDataSource {

    fun observeAllPushes(userId: UserId, type: String): Flow<List<Push>>

    suspend fun upsertPushes(vararg pushes: Push)

    suspend fun deletePushesById(userId: UserId, vararg pushIds: PushId)

    suspend fun deleteAllPushes(userId: UserId)

    /** Replaces every push of [userId] with [pushes]. */
    suspend fun replaceAllPushes(userId: UserId, pushes: List<Push>)
}
