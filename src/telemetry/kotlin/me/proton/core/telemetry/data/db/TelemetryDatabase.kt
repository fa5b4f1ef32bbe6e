package me.proton.core.telemetry.data.db

import me.proton.core.data.room.db.Database

/** The database that holds [me.proton.core.telemetry.data.entity.TelemetryEventEntity]. */
interface TelemetryDatabase : Database {
    /**
     * The DAO that the local data source reads and writes events through.
     */
    fun telemetryDao(): TelemetryDao
}
