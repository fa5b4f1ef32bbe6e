package me.proton.core.featureflag.domain.repository

import kotlinx.coroutines.flow.Flow
import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.domain.entity.FeatureFlag
import me.proton.core.featureflag.domain.entity.FeatureId

/**
 * Flags kept on this device, fetched from the API when asked or missing.
 */
interface FeatureFlagRepository {

    fun observe(userId: UserId?, featureId: FeatureId, refresh: Boolean = false): Flow<FeatureFlag?>

    /**
     * [refresh], or no stored flag, fetches it from the API first.
     */
    suspend fun get(userId: UserId?, featureId: FeatureId, refresh: Boolean = false): FeatureFlag?

    /** The flags [featureIds]; [refresh] (or any not stored) fetches them first. */
    suspend fun get(userId: UserId?, featureIds: Set<FeatureId>, refresh: Boolean = false): List<FeatureFlag>

    /** Every rollout toggle of [userId]; [refresh] fetches them first, replacing the stored ones. */
    suspend fun getAll(userId: UserId?, refresh: Boolean = false): List<FeatureFlag>

    /** The last fetched value of the rollout toggle [featureId], or null. */
    fun getValue(userId: UserId?, featureId: FeatureId): Boolean?

    /** Fetches [featureIds] in the background. */
    fun prefetch(userId: UserId?, featureIds: Set<FeatureId>)

    /** Fetches the rollout toggles of [userId] in the background. */
    fun refreshAll(userId: UserId?)

    /**
     * Changes the flag on this device and on the API.
     */
    suspend fun update(featureFlag: FeatureFlag)
}
