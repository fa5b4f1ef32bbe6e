package me.proton.core.featureflag.domain.repository

import kotlinx.coroutines.flow.Flow
import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.domain.entity.FeatureFlag
import me.proton.core.featureflag.domain.entity.FeatureId
import me.proton.core.featureflag.domain.entity.Scope

/**
 * The flags stored on this device, per user and for no user.
 */
interface FeatureFlagLocalDataSource {

    /** The flags [featureIds] of [userId], and of no user where [userId] has none. */
    fun observe(userId: UserId?, featureIds: Set<FeatureId>): Flow<List<FeatureFlag>>

    /** The stored flags of [userId] in [scope]. */
    fun observe(userId: UserId?, scope: Scope): Flow<List<FeatureFlag>>

    /**
     * Flags of every user, and of no user, in [scope].
     */
    suspend fun getAll(scope: Scope): List<FeatureFlag>

    /**
     * Stores [flags], each replacing the stored flag it matches.
     */
    suspend fun upsert(flags: List<FeatureFlag>)

    /** Replaces every flag of [userId] in [scope] with [flags]. */
    suspend fun replaceAll(userId: UserId?, scope: Scope, flags: List<FeatureFlag>)

    /**
     * Not suspending, so callers that cannot wait can change a value.
     */
    fun updateValue(userId: UserId?, featureId: FeatureId, value: Boolean)
}
