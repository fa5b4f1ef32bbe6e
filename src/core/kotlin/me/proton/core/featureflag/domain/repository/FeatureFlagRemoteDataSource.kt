/*
 * API side of feature flags; a null user stands for the unauthenticated session.
 */
package me.proton.core.featureflag.domain.repository

import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.domain.entity.FeatureFlag
import me.proton.core.featureflag.domain.entity.FeatureId

interface FeatureFlagRemoteDataSource {

    /**
     * Fetches only the flags named in ids.
     */
    suspend fun get(userId: UserId?, ids: Set<FeatureId>): List<FeatureFlag>

    /** Every rollout toggle that is on for [userId]. */
    suspend fun getAll(userId: UserId?): List<FeatureFlag>

    suspend fun update(userId: UserId?, featureId: FeatureId, value: Boolean)
}
