package me.proton.core.eventmanager.data.entity

import androidx.room.Entity
import me.proton.core.domain.entity.UserId
import me.proton.core.eventmanager.domain.EventManagerConfig
import me.proton.core.eventmanager.domain.entity.RefreshType
import me.proton.core.eventmanager.domain.entity.State

/** Where the event loop [config] of [userId] stands (one row per loop). */
@Entity(primaryKeys = ["userId", "config"])
data class EventMetadataEntity(
    val userId: UserId,
    val config: EventManagerConfig,
    val eventId: String?,
    val nextEventId: String?,
    val refresh: RefreshType?,
    val more: Boolean?,
    val retry: Int,
    val state: State,
    val createdAt: Long,
    val updatedAt: Long?,
    val fetchedAt: Long?
)
