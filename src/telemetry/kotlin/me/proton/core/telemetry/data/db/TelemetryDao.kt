/*
 * Room DAO for stored usage events. Events of no account (userId NULL) are read and deleted apart
 * from each user's, because SQL's equality never matches NULL.
 */
package me.proton.core.telemetry.data.db

import androidx.room.Dao
import androidx.room.Query
import me.proton.core.data.room.db.BaseDao
import me.proton.core.domain.entity.UserId
import me.proton.core.telemetry.data.entity.TelemetryEventEntity

@Dao
abstract class TelemetryDao : BaseDao<TelemetryEventEntity>() {

    /**
     * Newest first. With limit 50 and 80 waiting rows, the 30 oldest stay for a later read.
     */
    @Query("SELECT * FROM TelemetryEventEntity WHERE userId IS NULL ORDER BY timestamp DESC LIMIT :limit")
    internal abstract fun getAllUnAuth(limit: Int): List<TelemetryEventEntity>

    @Query("SELECT * FROM TelemetryEventEntity WHERE userId = :userId ORDER BY timestamp DESC LIMIT :limit")
    internal abstract fun getAll(userId: UserId, limit: Int): List<TelemetryEventEntity>

    @Query("DELETE FROM TelemetryEventEntity WHERE userId IS NULL")
    internal abstract suspend fun deleteAllUnAuth()

    /**
     * Removes every row of this user, whether sent or not.
     */
    @Query("DELETE FROM TelemetryEventEntity WHERE userId = :userId")
    internal abstract suspend fun deleteAll(userId: UserId)
}
