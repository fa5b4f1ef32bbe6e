/*
 * Gives Room access to the verification rows, one per client id. Besides lookup, insert-or-replace
 * and delete, it offers a live query over all rows, which Room re-runs whenever the table changes.
 */
package me.proton.core.humanverification.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import me.proton.core.data.room.db.Database
import me.proton.core.humanverification.data.entity.HumanVerificationEntity

/** The database that holds [HumanVerificationEntity]. */
interface HumanVerificationDatabase : Database {
    fun humanVerificationDetailsDao(): HumanVerificationDetailsDao
}

@Dao
abstract class HumanVerificationDetailsDao {
    /**
     * Emits the whole table on each change, not only the rows that changed; callers compare
     * snapshots themselves.
     */
    @Query("SELECT * FROM HumanVerificationEntity")
    abstract fun observeAll(): Flow<List<HumanVerificationEntity>>

    /**
     * Null when no row has this client id.
     */
    @Query("SELECT * FROM HumanVerificationEntity WHERE clientId = :clientId")
    abstract suspend fun getByClientId(clientId: String): HumanVerificationEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertOrUpdate(entity: HumanVerificationEntity)

    /**
     * Deleting a client id that has no row does nothing.
     */
    @Query("DELETE FROM HumanVerificationEntity WHERE clientId = :clientId")
    abstract suspend fun deleteByClientId(clientId: String)
}
