/*
 * Stores event-loop state through EventMetadataDao and fetches events through EventApi for the
 * domain layer. Reads and writes convert between EventMetadata and EventMetadataEntity, wrapping
 * or unwrapping event ids as strings; state and retry updates stamp updatedAt with the injected
 * clock. API answers come back as raw JSON in EventsResponse, for the listeners to parse.
 */
package me.proton.core.eventmanager.data.repository

import javax.inject.Inject
import me.proton.core.domain.entity.UserId
import me.proton.core.eventmanager.data.api.EventApi
import me.proton.core.eventmanager.data.db.EventMetadataDatabase
import me.proton.core.eventmanager.data.entity.EventMetadataEntity
import me.proton.core.eventmanager.domain.EventManagerConfig
import me.proton.core.eventmanager.domain.entity.EventId
import me.proton.core.eventmanager.domain.entity.EventMetadata
import me.proton.core.eventmanager.domain.entity.EventsResponse
import me.proton.core.eventmanager.domain.entity.State
import me.proton.core.eventmanager.domain.repository.EventMetadataRepository
import me.proton.core.network.data.ApiProvider
import me.proton.core.util.android.datetime.Clock

class EventMetadataRepositoryImpl @Inject constructor(
    db: EventMetadataDatabase,
    private val apiProvider: ApiProvider,
    private val clock: Clock
) : EventMetadataRepository {

    private val dao = db.eventMetadataDao()

    /**
     * firstOrNull keeps the single possible row; null means no row exists for the loop.
     */
    override suspend fun get(config: EventManagerConfig): EventMetadata? =
        dao.get(config.userId, config).firstOrNull()?.toEventMetadata()

    override suspend fun getAll(userId: UserId): List<EventMetadata> = dao.getAll(userId).map { it.toEventMetadata() }

    override suspend fun update(metadata: EventMetadata) {
        // Every field of metadata is written, so a caller must pass a full copy, not just the
        // fields it changed.
        dao.insertOrUpdate(metadata.toEntity())
    }

    override suspend fun updateState(config: EventManagerConfig, state: State) =
        dao.updateState(config.userId, config, state, clock.currentEpochMillis())

    override suspend fun updateRetry(config: EventManagerConfig, retry: Int) =
        dao.updateRetry(config.userId, config, retry, clock.currentEpochMillis())

    override suspend fun deleteAll(config: EventManagerConfig) = dao.deleteAll(config.userId, config)

    /**
     * The endpoint keeps its slashes because EventApi marks that path part encoded; string() reads
     * the whole body, and valueOrThrow makes a failed call throw.
     */
    override suspend fun getLatestEventId(userId: UserId, endpoint: String): EventsResponse =
        apiProvider.get<EventApi>(userId).invoke { EventsResponse(getLatestEventId(endpoint).string()) }.valueOrThrow

    override suspend fun getEvents(userId: UserId, eventId: EventId, endpoint: String): EventsResponse =
        apiProvider.get<EventApi>(userId).invoke { EventsResponse(getEvents(endpoint, eventId.id).string()) }.valueOrThrow

    /**
     * Null ids stay null in both directions; all other fields copy unchanged.
     */
    private fun EventMetadataEntity.toEventMetadata() = EventMetadata(
        userId = userId,
        config = config,
        eventId = eventId?.let(::EventId),
        nextEventId = nextEventId?.let(::EventId),
        refresh = refresh,
        more = more,
        retry = retry,
        state = state,
        createdAt = createdAt,
        updatedAt = updatedAt,
        fetchedAt = fetchedAt
    )

    private fun EventMetadata.toEntity() = EventMetadataEntity(
        userId = userId,
        config = config,
        eventId = eventId?.id,
        nextEventId = nextEventId?.id,
        refresh = refresh,
        more = more,
        retry = retry,
        state = state,
        createdAt = createdAt,
        updatedAt = updatedAt,
        fetchedAt = fetchedAt
    )
}
