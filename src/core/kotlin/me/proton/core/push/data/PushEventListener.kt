/*
 * Decodes the Pushes part of an event-manager response and applies it to the locally stored
 * pushes. deserializeEvents turns each entry into an Event whose key is the push id. The create
 * and update hooks upsert the resources for the config's user, and the delete hook removes them by
 * id. A reset deletes all of the user's pushes and marks them stale in the repository. Writes go
 * through PushLocalDataSource, and inTransaction runs work in a transaction of the push database.
 */
package me.proton.core.push.data

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import me.proton.core.eventmanager.domain.EventListener
import me.proton.core.eventmanager.domain.EventManagerConfig
import me.proton.core.eventmanager.domain.entity.Action
import me.proton.core.eventmanager.domain.entity.Event
import me.proton.core.eventmanager.domain.entity.EventsResponse
import me.proton.core.push.data.local.db.PushDatabase
import me.proton.core.push.data.remote.PushResource
import me.proton.core.push.domain.entity.Push
import me.proton.core.push.domain.entity.PushId
import me.proton.core.push.domain.local.PushLocalDataSource
import me.proton.core.push.domain.repository.PushRepository

/** Applies the "Pushes" of the account's events to the stored pushes. */
@Singleton
class PushEventListener @Inject constructor(
    private val pushDatabase: PushDatabase,
    private val pushLocalDataSource: PushLocalDataSource,
    private val pushRepository: PushRepository
) : EventListener<String, PushResource>() {

    override val type = Type.Core
    override val order = 2

    /**
     * Returns null when the body has no Pushes key, and an empty list when that key holds an empty
     * list.
     */
    override suspend fun deserializeEvents(
        config: EventManagerConfig,
        response: EventsResponse
    ): List<Event<String, PushResource>>? =
        json.decodeFromString(PushesEvents.serializer(), response.body).pushes?.map {
            // it.push may be null, since PushEvent defaults it to null. The id alone is the key
            // that onDelete receives.
            Event(Action.map(it.action), it.id, it.push)
        }

    override suspend fun <R> inTransaction(block: suspend () -> R): R = pushDatabase.inTransaction(block)

    override suspend fun onCreate(config: EventManagerConfig, entities: List<PushResource>) = upsert(config, entities)

    override suspend fun onUpdate(config: EventManagerConfig, entities: List<PushResource>) = upsert(config, entities)

    override suspend fun onDelete(config: EventManagerConfig, keys: List<String>) {
        // The keys are push ids, deleted only for the config's user; a key with no stored row
        // deletes nothing.
        pushLocalDataSource.deletePushesById(config.userId, *keys.map(::PushId).toTypedArray())
    }

    override suspend fun onResetAll(config: EventManagerConfig) {
        // Deletes every stored push of the user first, then flags the user's pushes as stale in
        // the repository.
        pushLocalDataSource.deleteAllPushes(config.userId)
        pushRepository.markAsStale(config.userId)
    }

    /**
     * Each resource is bound to the config's user. Because the key is userId plus pushId, the same
     * push id under another user stays a separate row.
     */
    private suspend fun upsert(config: EventManagerConfig, entities: List<PushResource>) {
        pushLocalDataSource.upsertPushes(
            *entities.map { Push(config.userId, PushId(it.pushId), it.objectId, it.type) }.toTypedArray()
        )
    }

    @Serializable
    private data class PushesEvents(@SerialName("Pushes") val pushes: List<PushEvent>? = null)

    @Serializable
    private data class PushEvent(
        @SerialName("ID") val id: String,
        @SerialName("Action") val action: Int,
        @SerialName("Push") val push: PushResource? = null
    )

    private companion object {
        /**
         * ignoreUnknownKeys lets decoding skip every other field of the events body and every
         * extra field of an entry.
         */
        val json = Json { ignoreUnknownKeys = true }
    }
}
