package me.proton.core.eventmanager.domain.repository

import me.proton.core.domain.entity.UserId
import me.proton.core.eventmanager.domain.EventManagerConfig
import me.proton.core.eventmanager.domain.entity.EventId
import me.proton.core.eventmanager.domain.entity.EventMetadata
import me.proton.core.eventmanager.domain.entity.EventsResponse
import me.proton.core.eventmanager.domain.entity.State

/** The state of the event loops on this device, and the API's events. */
interface EventMetadataRepository {

    /**
     * Null when no state of the loop of [config] is stored.
     */
    suspend fun get(config: EventManagerConfig): EventMetadata?

    suspend fun getAll(userId: UserId): List<EventMetadata>

    /**
     * Stores the whole [metadata]; its [EventMetadata.config] names the loop it belongs to.
     */
    suspend fun update(metadata: EventMetadata)

    suspend fun updateState(config: EventManagerConfig, state: State)

    suspend fun updateRetry(config: EventManagerConfig, retry: Int)

    /**
     * Drops the stored state of the loop of [config].
     */
    suspend fun deleteAll(config: EventManagerConfig)

    /** The API's answer with its latest event id. */
    suspend fun getLatestEventId(userId: UserId, endpoint: String): EventsResponse

    /** The API's events after [eventId]. */
    suspend fun getEvents(userId: UserId, eventId: EventId, endpoint: String): EventsResponse
}
