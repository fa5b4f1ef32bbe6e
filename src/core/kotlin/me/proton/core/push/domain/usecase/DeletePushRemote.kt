package me.proton.core.push.domain.usecase

import javax.inject.Inject
import me.proton.core.domain.entity.UserId
import me.proton.core.eventmanager.domain.EventManagerConfig
import me.proton.core.eventmanager.domain.EventManagerProvider
import me.proton.core.push.domain.entity.PushId
import me.proton.core.push.domain.remote.PushRemoteDataSource

/** Deletes a push on the API while the user's event loop waits, so that its delete event finds it gone here. */
class DeletePushRemote @Inject constructor(
    private val pushRemoteDataSource: PushRemoteDataSource,
    private val eventManagerProvider: EventManagerProvider
) {
    /**
     * Event fetching is held off during the call, so an event from before the delete cannot bring
     * the push back.
     */
    suspend operator fun invoke(userId: UserId, pushId: PushId) {
        eventManagerProvider.get(EventManagerConfig.Core(userId)).runSuspended {
            pushRemoteDataSource.deletePush(userId, pushId)
        }
    }
}
