/*
 * The single entry point for usage events. Storage calls go to the local source and sends go to
 * the remote one, with arguments passed through unchanged.
 */
package me.proton.core.telemetry.data.repository

import javax.inject.Inject
import me.proton.core.domain.entity.UserId
import me.proton.core.telemetry.domain.entity.TelemetryEvent
import me.proton.core.telemetry.domain.repository.TelemetryLocalDataSource
import me.proton.core.telemetry.domain.repository.TelemetryRemoteDataSource
import me.proton.core.telemetry.domain.repository.TelemetryRepository

class TelemetryRepositoryImpl @Inject constructor(
    private val localDataSource: TelemetryLocalDataSource,
    private val remoteDataSource: TelemetryRemoteDataSource
) : TelemetryRepository {

    override suspend fun addEvent(userId: UserId?, event: TelemetryEvent) = localDataSource.addEvent(userId, event)

    override suspend fun getEvents(userId: UserId?, limit: Int): List<TelemetryEvent> =
        localDataSource.getEvents(userId, limit)

    /**
     * userId is dropped here, because the local source deletes by the events alone.
     */
    override suspend fun deleteEvents(userId: UserId?, events: List<TelemetryEvent>) =
        localDataSource.deleteEvents(events)

    override suspend fun deleteAllEvents(userId: UserId?) = localDataSource.deleteAllEvents(userId)

    /**
     * Sending does not remove anything, so the caller must delete the sent events itself.
     */
    override suspend fun sendEvents(userId: UserId?, events: List<TelemetryEvent>) =
        remoteDataSource.sendEvents(userId, events)
}
