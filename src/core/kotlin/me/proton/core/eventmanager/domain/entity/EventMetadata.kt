package me.proton.core.eventmanager.domain.entity

import me.proton.core.domain.entity.UserId
import me.proton.core.eventmanager.domain.EventManagerConfig

/**
 * The state of an event loop: the current [eventId], what fetching it told ([nextEventId], [more], [refresh]), how
 * often it failed ([retry]) and where it stands ([state]). Times in epoch milliseconds.
 */
data class EventMetadata(
    val userId: UserId,
    val config: EventManagerConfig,
    val eventId: EventId?,
    val nextEventId: EventId? = null,
    val refresh: RefreshType? = null,
    val more: Boolean? = null,
    val retry: Int = 0,
    val state: State = State.Enqueued,
    val createdAt: Long,
    val updatedAt: Long? = null,
    val fetchedAt: Long? = null
)
