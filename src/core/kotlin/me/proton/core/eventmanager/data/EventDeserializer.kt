/*
 * Turns the raw body of an events call into what the event loop needs to move on: the next event
 * id, whether more events are waiting, and what refresh the server asks for. The core
 * implementation parses only those fields. It leaves the rest of the body to the listeners, which
 * receive the same response.
 */
package me.proton.core.eventmanager.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import me.proton.core.eventmanager.domain.EventManagerConfig
import me.proton.core.eventmanager.domain.entity.EventId
import me.proton.core.eventmanager.domain.entity.EventMetadata
import me.proton.core.eventmanager.domain.entity.EventsResponse
import me.proton.core.eventmanager.domain.entity.RefreshType

/** Reads the loop's own fields of an events answer: where the loop goes next, whether more waits, refresh. */
interface EventDeserializer {

    val config: EventManagerConfig

    /**
     * Reads the id from a latest-event answer. The loop uses it when it has no stored position, or
     * after a reset.
     */
    fun deserializeLatestEventId(response: EventsResponse): EventId

    /** The loop's state after the events of [eventId] were fetched into [response]. */
    fun deserializeEventMetadata(eventId: EventId, response: EventsResponse, now: Long): EventMetadata
}

/** The deserializer of the account's own loop ([EventManagerConfig.Core]). */
class CoreEventDeserializer(override val config: EventManagerConfig) : EventDeserializer {

    override fun deserializeLatestEventId(response: EventsResponse): EventId =
        EventId(json.decodeFromString(LatestEventIdResponse.serializer(), response.body).eventId)

    /**
     * A missing More or Refresh field counts as 0, so more is false. Both createdAt and fetchedAt
     * are set to the fetch time here.
     */
    override fun deserializeEventMetadata(eventId: EventId, response: EventsResponse, now: Long): EventMetadata {
        val fields = json.decodeFromString(EventFieldsResponse.serializer(), response.body)
        return EventMetadata(
            userId = config.userId,
            config = config,
            eventId = eventId,
            nextEventId = EventId(fields.eventId),
            refresh = RefreshType.mapByValue(fields.refresh),
            more = fields.more > 0,
            createdAt = now,
            fetchedAt = now
        )
    }

    @Serializable
    private data class LatestEventIdResponse(@SerialName("EventID") val eventId: String)

    @Serializable
    private data class EventFieldsResponse(
        @SerialName("EventID") val eventId: String,
        @SerialName("More") val more: Int = 0,
        @SerialName("Refresh") val refresh: Int = 0
    )

    private companion object {
        /**
         * ignoreUnknownKeys lets these small classes parse the full events body, which carries
         * many other fields. A missing EventID still fails the decode.
         */
        val json = Json { ignoreUnknownKeys = true }
    }
}
