package me.proton.core.telemetry.domain.repository

import me.proton.core.domain.entity.UserId
import me.proton.core.telemetry.domain.entity.TelemetryEvent

/** The events of a user (null: of no account) waiting to be sent. */
interface TelemetryRepository {

    suspend fun addEvent(userId: UserId?, event: TelemetryEvent)

    /** The latest [limit] events. */
    suspend fun getEvents(userId: UserId?, limit: Int): List<TelemetryEvent>

    /**
     * Called only once sendEvents has returned, so unsent events stay stored.
     */
    suspend fun deleteEvents(userId: UserId?, events: List<TelemetryEvent>)

    /**
     * Used whenever the user's telemetry is found off.
     */
    suspend fun deleteAllEvents(userId: UserId?)

    /** Sends [events] on the session of [userId]; throws when they were not taken. */
    suspend fun sendEvents(userId: UserId?, events: List<TelemetryEvent>)
}
