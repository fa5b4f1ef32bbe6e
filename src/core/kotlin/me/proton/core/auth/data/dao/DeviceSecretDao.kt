/*
 * Gives Room access to the stored device secrets by user. One read is a Flow that emits again on
 * table changes, one is a one-shot read, and one is a delete. Writes come from BaseDao.
 */
package me.proton.core.auth.data.dao

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import me.proton.core.auth.data.entity.DeviceSecretEntity
import me.proton.core.data.room.db.BaseDao
import me.proton.core.domain.entity.UserId

@Dao
abstract class DeviceSecretDao : BaseDao<DeviceSecretEntity>() {

    /**
     * Emits null while the user has no row; userId is the primary key, so at most one row matches.
     */
    @Query("SELECT * FROM DeviceSecretEntity WHERE userId = :userId")
    abstract fun observeByUserId(userId: UserId): Flow<DeviceSecretEntity?>

    @Query("SELECT * FROM DeviceSecretEntity WHERE userId = :userId")
    abstract suspend fun getByUserId(userId: UserId): DeviceSecretEntity?

    @Query("DELETE FROM DeviceSecretEntity WHERE userId = :userId")
    abstract suspend fun deleteAll(userId: UserId)
}
