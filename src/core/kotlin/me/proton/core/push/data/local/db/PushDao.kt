/*
 * Holds the Room queries on PushEntity, each scoped to one user. Inserts and updates come from
 * BaseDao's insertOrUpdate.
 */
package me.proton.core.push.data.local.db

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import me.proton.core.data.room.db.BaseDao
import me.proton.core.domain.entity.UserId

@Dao
abstract class PushDao : BaseDao<PushEntity>() {

    /**
     * Filters by both user and push type, and emits again whenever the queried table changes.
     */
    @Query("SELECT * FROM PushEntity WHERE userId = :userId AND type = :type")
    abstract fun observeAllPushes(userId: UserId, type: String): Flow<List<PushEntity>>

    @Query("DELETE FROM PushEntity WHERE userId = :userId AND pushId = :pushId")
    abstract suspend fun deletePush(userId: UserId, pushId: String)

    @Query("DELETE FROM PushEntity WHERE userId = :userId")
    abstract suspend fun deleteAllPushes(userId: UserId)
}
