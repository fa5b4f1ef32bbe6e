package me.proton.core.observability.domain

import me.proton.core.observability.domain.entity.ObservabilityEvent

/** The events waiting to be sent. */
interface ObservabilityRepository {

    suspend fun addEvent(event: ObservabilityEvent)

    /** The oldest [limit] events. */
    suspend fun getEvents(limit: Int): List<ObservabilityEvent>

    /**
     * Only the given events are removed; events added meanwhile stay.
     */
    suspend fun deleteEvents(events: List<ObservabilityEvent>)

    suspend fun deleteAllEvents()
}
