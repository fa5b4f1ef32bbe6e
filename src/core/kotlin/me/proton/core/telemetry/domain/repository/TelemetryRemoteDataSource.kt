/*
 * Sends a batch of telemetry events for the given user, or for no account when the user is null.
 */
package me.proton.core.telemetry.domain.repository

import me.proton.core.domain.entity.UserId
import me.proton.core.telemetry.domain.entity.TelemetryEvent

interface TelemetryRemoteDataSource {
    suspend fun sendEvents(userId: UserId?, events: List<TelemetryEvent>)
}
