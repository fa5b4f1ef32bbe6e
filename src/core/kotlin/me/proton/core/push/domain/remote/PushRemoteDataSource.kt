package me.proton.core.push.domain.remote

import me.proton.core.domain.entity.UserId
import me.proton.core.push.domain.entity.Push
import me.proton.core.push.domain.entity.PushId

interface PushRemoteDataSource {

    /** The user's active pushes, of every type. */
    suspend fun getAllPushes(userId: UserId): List<Push>

    /**
     * Throws when the API refuses or cannot be reached.
     */
    suspend fun deletePush(userId: UserId, pushId: PushId)
}
