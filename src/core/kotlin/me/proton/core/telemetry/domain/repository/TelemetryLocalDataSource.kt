/*
 * Telemetry events stored per user, where a null user means events of no account. deleteEvents
 * takes the events to drop, without a user.
 */
package me.proton.core.telemetry.domain.repository

import me.proton.core.domain.entity.UserId
import me.proton.core.telemetry.domain.entity.TelemetryEvent

interface TelemetryLocalDataSource {

    suspend fun addEvent(userId: UserId?, event: TelemetryEvent)

    suspend fun getEvents(userId: UserId?, limit: Int): List<TelemetryEvent>

    suspend fun deleteEvents(events: List<TelemetryEvent>)

    suspend fun deleteAllEvents(userId: UserId?)
}
