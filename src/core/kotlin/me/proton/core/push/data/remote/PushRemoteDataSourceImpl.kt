/*
 * Calls PushApi on behalf of a given user through ApiProvider, and maps the pushes the API returns
 * to domain Push values.
 */
package me.proton.core.push.data.remote

import javax.inject.Inject
import me.proton.core.domain.entity.UserId
import me.proton.core.network.data.ApiProvider
import me.proton.core.push.domain.entity.Push
import me.proton.core.push.domain.entity.PushId
import me.proton.core.push.domain.remote.PushRemoteDataSource

class PushRemoteDataSourceImpl @Inject constructor(
    private val apiProvider: ApiProvider
) : PushRemoteDataSource {

    override suspend fun getAllPushes(userId: UserId): List<Push> =
        apiProvider.get<PushApi>(userId).invoke {
            // Each push is tagged with the userId passed in, and the call's result is unwrapped
            // with valueOrThrow.
            getAllPushes().pushes.map { Push(userId, PushId(it.pushId), it.objectId, it.type) }
        }.valueOrThrow

    override suspend fun deletePush(userId: UserId, pushId: PushId) {
        // The JsonObject body is discarded; only an error result is acted on, through
        // throwIfError.
        apiProvider.get<PushApi>(userId).invoke { deletePush(pushId.id) }.throwIfError()
    }
}
