/*
 * Room queries for the recovery files kept on the device, always scoped to one user; inserts and
 * updates come from BaseDao.
 */
package me.proton.core.userrecovery.data.dao

import androidx.room.Dao
import androidx.room.Query
import me.proton.core.data.room.db.BaseDao
import me.proton.core.domain.entity.UserId
import me.proton.core.userrecovery.data.entity.RecoveryFileEntity

@Dao
abstract class DeviceRecoveryDao : BaseDao<RecoveryFileEntity>() {

    @Query("SELECT * FROM RecoveryFileEntity WHERE userId = ?")
    abstract suspend fun getRecoveryFiles(userId: UserId): List<RecoveryFileEntity>

    /**
     * Removes every row of that user, whatever its secret hash.
     */
    @Query("DELETE FROM RecoveryFileEntity WHERE userId = ?")
    abstract suspend fun deleteAll(userId: UserId)
}
