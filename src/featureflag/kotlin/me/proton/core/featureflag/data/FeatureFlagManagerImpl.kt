/*
 * Gives the app access to feature flags by passing each call straight to the
 * FeatureFlagRepository. getValue is the only method that adds logic of its own.
 */
package me.proton.core.featureflag.data

import javax.inject.Inject
import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.domain.FeatureFlagManager
import me.proton.core.featureflag.domain.entity.FeatureFlag
import me.proton.core.featureflag.domain.entity.FeatureId
import me.proton.core.featureflag.domain.repository.FeatureFlagRepository

class FeatureFlagManagerImpl @Inject constructor(
    private val repository: FeatureFlagRepository
) : FeatureFlagManager {

    override fun observe(userId: UserId?, featureId: FeatureId, refresh: Boolean) =
        repository.observe(userId, featureId, refresh)

    override suspend fun get(userId: UserId?, featureId: FeatureId, refresh: Boolean): FeatureFlag? =
        repository.get(userId, featureId, refresh)

    /**
     * When the repository has no value for a flag (null), it reads as off. This way callers always
     * get a Boolean.
     */
    override fun getValue(userId: UserId?, featureId: FeatureId): Boolean =
        repository.getValue(userId, featureId) ?: false

    override suspend fun update(featureFlag: FeatureFlag) = repository.update(featureFlag)

    override fun prefetch(userId: UserId?, featureIds: Set<FeatureId>) = repository.prefetch(userId, featureIds)

    override fun refreshAll(userId: UserId?) = repository.refreshAll(userId)
}
