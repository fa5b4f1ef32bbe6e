/*
 * Stores usage events in the telemetry Room table and reads them back. The values and dimensions
 * maps are converted to JSON text and back with kotlinx serialization. The user id is not part of
 * an event: it is given on add and chooses which rows a read or a delete-all touches.
 */
package me.proton.core.telemetry.data.repository

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import me.proton.core.domain.entity.UserId
import me.proton.core.telemetry.data.db.TelemetryDatabase
import me.proton.core.telemetry.data.entity.TelemetryEventEntity
import me.proton.core.telemetry.domain.entity.TelemetryEvent
import me.proton.core.telemetry.domain.repository.TelemetryLocalDataSource

class TelemetryLocalDataSourceImpl @Inject constructor(
    db: TelemetryDatabase
) : TelemetryLocalDataSource {

    private val dao = db.telemetryDao()

    override suspend fun addEvent(userId: UserId?, event: TelemetryEvent) {
        // A new event has no id, so it is stored with id 0, which autoGenerate treats as unset;
        // Room then assigns the next id.
        dao.insertOrIgnore(event.toEntity(userId))
    }

    /**
     * Reads are moved to the IO dispatcher because the DAO's two read queries are blocking, not
     * suspend.
     */
    override suspend fun getEvents(userId: UserId?, limit: Int): List<TelemetryEvent> = withContext(Dispatchers.IO) {
        val entities = if (userId == null) dao.getAllUnAuth(limit) else dao.getAll(userId, limit)
        entities.map { it.toEvent() }
    }

    override suspend fun deleteEvents(events: List<TelemetryEvent>) {
        // Each event becomes an entity again with its stored id and a null user id.
        dao.delete(*events.map { it.toEntity(null) }.toTypedArray())
    }

    override suspend fun deleteAllEvents(userId: UserId?) {
        if (userId == null) dao.deleteAllUnAuth() else dao.deleteAll(userId)
    }

    private fun TelemetryEvent.toEntity(userId: UserId?) = TelemetryEventEntity(
        id = id ?: 0,
        userId = userId,
        group = group,
        name = name,
        values = Json.encodeToString(valuesSerializer, values),
        dimensions = Json.encodeToString(dimensionsSerializer, dimensions),
        timestamp = timestamp
    )

    /**
     * The row id is kept on the event so that a read event can later be deleted.
     */
    private fun TelemetryEventEntity.toEvent() = TelemetryEvent(
        group = group,
        name = name,
        values = Json.decodeFromString(valuesSerializer, values),
        dimensions = Json.decodeFromString(dimensionsSerializer, dimensions),
        timestamp = timestamp,
        id = id
    )

    /**
     * Shared serializers keep encoding and decoding on the same map shapes: String to Float for
     * values and String to String for dimensions.
     */
    private companion object {
        val valuesSerializer = MapSerializer(String.serializer(), Float.serializer())
        val dimensionsSerializer = MapSerializer(String.serializer(), String.serializer())
    }
}
