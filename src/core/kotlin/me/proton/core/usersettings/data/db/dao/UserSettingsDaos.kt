/*
 * Room DAOs for the settings and organization tables, both keyed by userId. Each offers an
 * observable read, a one-shot read, a delete for one user and a delete of all rows; inserts and
 * updates come from BaseDao.
 */
package me.proton.core.usersettings.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import me.proton.core.data.room.db.BaseDao
import me.proton.core.domain.entity.UserId
import me.proton.core.usersettings.data.entity.OrganizationEntity
import me.proton.core.usersettings.data.entity.UserSettingsEntity

@Dao
abstract class UserSettingsDao : BaseDao<UserSettingsEntity>() {

    /**
     * Room's Flow re-emits when the table changes and gives null when the user has no row; the
     * organization DAO's observe query works the same way.
     */
    @Query("SELECT * FROM UserSettingsEntity WHERE userId = ?")
    abstract fun observeByUserId(userId: UserId): Flow<UserSettingsEntity?>

    @Query("SELECT * FROM UserSettingsEntity WHERE userId = ?")
    abstract suspend fun getByUserId(userId: UserId): UserSettingsEntity?

    @Query("DELETE FROM UserSettingsEntity WHERE userId = ?")
    abstract suspend fun delete(userId: UserId)

    /**
     * Clears every user's row, not just one user's.
     */
    @Query("DELETE FROM UserSettingsEntity")
    abstract suspend fun deleteAll()
}

@Dao
abstract class OrganizationDao : BaseDao<OrganizationEntity>() {

    @Query("SELECT * FROM OrganizationEntity WHERE userId = ?")
    abstract fun observeByUserId(userId: UserId): Flow<OrganizationEntity?>

    @Query("SELECT * FROM OrganizationEntity WHERE userId = ?")
    abstract suspend fun getByUserId(userId: UserId): OrganizationEntity?

    @Query("DELETE FROM OrganizationEntity WHERE userId = ?")
    abstract suspend fun delete(userId: UserId)

    /**
     * Clears every user's organization row.
     */
    @Query("DELETE FROM OrganizationEntity")
    abstract suspend fun deleteAll()
}
