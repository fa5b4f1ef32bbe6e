/*
 * Adapts UserSettingsDao to domain types: rows are mapped to UserSettings on read, and
 * UserSettings are mapped to rows before each write.
 */
package me.proton.core.usersettings.data.db

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import me.proton.core.domain.entity.UserId
import me.proton.core.usersettings.data.entity.toEntity
import me.proton.core.usersettings.data.entity.toUserSettings
import me.proton.core.usersettings.domain.entity.UserSettings
import me.proton.core.usersettings.domain.repository.UserSettingsLocalDataSource
import javax.inject.Inject

class UserSettingsLocalDataSourceImpl @Inject constructor(
    db: UserSettingsDatabase
) : UserSettingsLocalDataSource {

    /**
     * The DAO is obtained once at construction and reused for every call.
     */
    private val dao = db.userSettingsDao()

    /**
     * Emits null while the user has no row, and emits again when the row changes.
     */
    override fun observeByUserId(userId: UserId): Flow<UserSettings?> = dao.observeByUserId(userId).map { it?.toUserSettings() }

    override suspend fun getByUserId(userId: UserId): UserSettings? = dao.getByUserId(userId)?.toUserSettings()

    /**
     * The mapping happens before the DAO's insertOrUpdate, so the 1/0 conversion of recovery flags
     * applies on every write.
     */
    override suspend fun insertOrUpdate(settings: UserSettings) = dao.insertOrUpdate(settings.toEntity())

    /**
     * Removes only this user's row.
     */
    override suspend fun delete(userId: UserId) = dao.delete(userId)
}
