/*
 * Declares the Room DAOs for the two local key transparency tables, reached through
 * KeyTransparencyDatabase; inserts and updates come from BaseDao.
 */
package me.proton.core.keytransparency.data.local

import androidx.room.Dao
import androidx.room.Query
import me.proton.core.data.room.db.BaseDao
import me.proton.core.data.room.db.Database
import me.proton.core.domain.entity.UserId
import me.proton.core.keytransparency.data.local.entity.AddressChangeEntity
import me.proton.core.keytransparency.data.local.entity.SelfAuditResultEntity

interface KeyTransparencyDatabase : Database {
    fun addressChangeDao(): AddressChangeDao
    fun selfAuditResultDao(): SelfAuditResultDao
}

@Dao
abstract class AddressChangeDao : BaseDao<AddressChangeEntity>() {
    @Query("SELECT * FROM AddressChangeEntity WHERE userId = :userId")
    abstract suspend fun getAddressChanges(userId: UserId): List<AddressChangeEntity>

    /**
     * Removes at most one row, since userId and changeId form the entity's primary key; when
     * nothing matches, nothing is deleted.
     */
    @Query("DELETE FROM AddressChangeEntity WHERE userId = :userId AND changeId = :addressChangeId")
    abstract suspend fun deleteAddressChange(userId: UserId, addressChangeId: String)
}

@Dao
abstract class SelfAuditResultDao : BaseDao<SelfAuditResultEntity>() {
    /**
     * Returns null when the user has no stored audit. userId is the table's primary key, so there
     * is at most one row.
     */
    @Query("SELECT timestamp FROM SelfAuditResultEntity WHERE userId = :userId")
    abstract suspend fun getTimestampOfSelfAudit(userId: UserId): Long?
}
