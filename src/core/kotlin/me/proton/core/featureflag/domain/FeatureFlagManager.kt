package me.proton.core.featureflag.domain

import kotlinx.coroutines.flow.Flow
import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.domain.entity.FeatureFlag
import me.proton.core.featureflag.domain.entity.FeatureId

/**
 * Reads and changes feature flags. A null user reads the flags of no account (fetched on the unauthenticated session).
 */
interface FeatureFlagManager {

    /** The stored flag; [refresh] fetches it from the API first. */
    fun observe(userId: UserId?, featureId: FeatureId, refresh: Boolean = false): Flow<FeatureFlag?>

    /** The stored flag; [refresh] (or none stored) fetches it from the API first. */
    suspend fun get(userId: UserId?, featureId: FeatureId, refresh: Boolean = false): FeatureFlag?

    /**
     * The last fetched value of the rollout toggle [featureId] (false while none was fetched), without waiting: for
     * the `Is…Enabled` checks.
     */
    fun getValue(userId: UserId?, featureId: FeatureId): Boolean

    /** Changes a flag of the [FeatureFlag.userId] here and then on the API. */
    suspend fun update(featureFlag: FeatureFlag)

    /** Fetches the flags [featureIds] of [userId] in the background, for a later [get] not to wait. */
    fun prefetch(userId: UserId?, featureIds: Set<FeatureId>)

    /** Fetches the rollout toggles of [userId] again, in the background. */
    fun refreshAll(userId: UserId?)
}
