/*
 * Sends a batch of usage events in one request through the API of the given user. Each event is
 * mapped field by field onto the wire format.
 */
package me.proton.core.telemetry.data.repository

import javax.inject.Inject
import me.proton.core.domain.entity.UserId
import me.proton.core.network.data.ApiProvider
import me.proton.core.telemetry.data.api.StatsEvent
import me.proton.core.telemetry.data.api.StatsRequest
import me.proton.core.telemetry.data.api.TelemetryApi
import me.proton.core.telemetry.domain.entity.TelemetryEvent
import me.proton.core.telemetry.domain.repository.TelemetryRemoteDataSource

class TelemetryRemoteDataSourceImpl @Inject constructor(
    private val apiProvider: ApiProvider
) : TelemetryRemoteDataSource {

    override suspend fun sendEvents(userId: UserId?, events: List<TelemetryEvent>) {
        val request = StatsRequest(events.map { StatsEvent(it.group, it.name, it.values, it.dimensions) })
        // throwIfError turns an error result into an exception, so callers see a failed send as a
        // throw rather than a return value.
        apiProvider.get<TelemetryApi>(userId).invoke { postEvents(request) }.throwIfError()
    }
}
