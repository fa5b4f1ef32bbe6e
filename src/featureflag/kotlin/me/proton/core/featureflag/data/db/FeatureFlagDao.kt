/*
 * Room queries on the FeatureFlagEntity table, whose rows are keyed by user id and feature id.
 * FeatureFlagLocalDataSourceImpl passes NoUser wherever its callers give a null user.
 */
package me.proton.core.featureflag.data.db

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import me.proton.core.data.room.db.BaseDao
import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.data.entity.FeatureFlagEntity
import me.proton.core.featureflag.domain.entity.Scope

@Dao
abstract class FeatureFlagDao : BaseDao<FeatureFlagEntity>() {

    @Query("SELECT * FROM FeatureFlagEntity WHERE scope = :scope AND userId IN (:userIds)")
    internal abstract fun observe(userIds: List<UserId>, scope: Scope): Flow<List<FeatureFlagEntity>>

    @Query("SELECT * FROM FeatureFlagEntity WHERE featureId IN (:featureIds) AND userId IN (:userIds)")
    internal abstract fun observe(userIds: List<UserId>, featureIds: List<String>): Flow<List<FeatureFlagEntity>>

    @Query("SELECT * FROM FeatureFlagEntity WHERE scope = :scope")
    internal abstract suspend fun getAll(scope: Scope): List<FeatureFlagEntity>

    /**
     * Changes only the value column and leaves defaultValue and scope as they are. If no row
     * matches the user and feature, nothing is written.
     */
    @Query("UPDATE FeatureFlagEntity SET value = :value WHERE userId = :userId AND featureId = :featureId")
    internal abstract fun updateValue(userId: UserId, featureId: String, value: Boolean)

    /**
     * Deletes one user's flags of a single scope. replaceAll calls it just before inserting the
     * new rows.
     */
    @Query("DELETE FROM FeatureFlagEntity WHERE userId = :userId AND scope = :scope")
    internal abstract suspend fun deleteAll(userId: UserId, scope: Scope)

    /**
     * Deletes every row of the listed users, whatever their scope.
     */
    @Query("DELETE FROM FeatureFlagEntity WHERE userId IN (:userIds)")
    internal abstract suspend fun deleteAll(userIds: List<UserId>)
}
