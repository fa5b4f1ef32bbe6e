/*
 * Database contract that only adds access to the event-metadata DAO on top of the base database.
 */
package me.proton.core.eventmanager.data.db

import me.proton.core.data.room.db.Database
import me.proton.core.eventmanager.data.db.dao.EventMetadataDao

/** The database that holds [me.proton.core.eventmanager.data.entity.EventMetadataEntity]. */
interface EventMetadataDatabase : Database {
    fun eventMetadataDao(): EventMetadataDao
}
