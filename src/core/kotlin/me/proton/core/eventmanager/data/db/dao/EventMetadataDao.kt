/*
 * Room queries over the EventMetadataEntity table, each narrowed to one user and usually one loop
 * config. The table's key is (userId, config), so the config-scoped lookups match at most one row,
 * and an eventId filter can exclude even that one. The observe variants re-emit whenever Room sees
 * the table change; the suspend ones read or write once.
 */
package me.proton.core.eventmanager.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import me.proton.core.data.room.db.BaseDao
import me.proton.core.domain.entity.UserId
import me.proton.core.eventmanager.data.entity.EventMetadataEntity
import me.proton.core.eventmanager.domain.EventManagerConfig
import me.proton.core.eventmanager.domain.entity.State

@Dao
abstract class EventMetadataDao : BaseDao<EventMetadataEntity>() {

    /**
     * Returns a list even though at most one row can match; an empty list means the loop has no
     * stored state.
     */
    @Query("SELECT * FROM EventMetadataEntity WHERE config = :config AND userId = :userId ORDER BY createdAt")
    abstract fun observe(userId: UserId, config: EventManagerConfig): Flow<List<EventMetadataEntity>>

    @Query("SELECT * FROM EventMetadataEntity WHERE config = :config AND userId = :userId AND eventId = :eventId")
    abstract fun observe(userId: UserId, config: EventManagerConfig, eventId: String): Flow<EventMetadataEntity?>

    /**
     * Spans every config of the user, oldest created first.
     */
    @Query("SELECT * FROM EventMetadataEntity WHERE userId = :userId ORDER BY createdAt")
    abstract suspend fun getAll(userId: UserId): List<EventMetadataEntity>

    @Query("SELECT * FROM EventMetadataEntity WHERE config = :config AND userId = :userId ORDER BY createdAt")
    abstract suspend fun get(userId: UserId, config: EventManagerConfig): List<EventMetadataEntity>

    @Query("SELECT * FROM EventMetadataEntity WHERE config = :config AND userId = :userId AND eventId = :eventId")
    abstract suspend fun get(userId: UserId, config: EventManagerConfig, eventId: String): EventMetadataEntity?

    @Query("DELETE FROM EventMetadataEntity WHERE config = :config AND userId = :userId AND eventId = :eventId")
    abstract suspend fun delete(userId: UserId, config: EventManagerConfig, eventId: String)

    /**
     * Changes nothing when the stored eventId differs from oldEventId, so the position only moves
     * on from the id the caller last read.
     */
    @Query("UPDATE OR REPLACE EventMetadataEntity SET eventId = :newEventId WHERE config = :config AND userId = :userId AND eventId = :oldEventId")
    abstract suspend fun updateEventId(userId: UserId, config: EventManagerConfig, oldEventId: String, newEventId: String)

    @Query("UPDATE OR REPLACE EventMetadataEntity SET nextEventId = :nextEventId WHERE config = :config AND userId = :userId AND eventId = :eventId")
    abstract suspend fun updateNextEventId(userId: UserId, config: EventManagerConfig, eventId: String, nextEventId: String)

    /**
     * updatedAt comes from the caller; the repository passes its clock's epoch milliseconds.
     */
    @Query("UPDATE EventMetadataEntity SET state = :state, updatedAt = :updatedAt WHERE config = :config AND userId = :userId AND eventId = :eventId")
    abstract suspend fun updateState(userId: UserId, config: EventManagerConfig, eventId: String, state: State, updatedAt: Long)

    /**
     * Unlike the overload above, this touches the loop's row whatever its eventId.
     */
    @Query("UPDATE EventMetadataEntity SET state = :state, updatedAt = :updatedAt WHERE config = :config AND userId = :userId")
    abstract suspend fun updateState(userId: UserId, config: EventManagerConfig, state: State, updatedAt: Long)

    @Query("UPDATE EventMetadataEntity SET retry = :retry, updatedAt = :updatedAt WHERE config = :config AND userId = :userId")
    abstract suspend fun updateRetry(userId: UserId, config: EventManagerConfig, retry: Int, updatedAt: Long)

    @Query("DELETE FROM EventMetadataEntity WHERE config = :config AND userId = :userId")
    abstract suspend fun deleteAll(userId: UserId, config: EventManagerConfig)
}
