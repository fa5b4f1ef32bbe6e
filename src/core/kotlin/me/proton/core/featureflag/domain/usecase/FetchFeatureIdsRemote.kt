/*
 * Use case that forces a fetch of the given flags into the local store.
 */
package me.proton.core.featureflag.domain.usecase

import javax.inject.Inject
import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.domain.entity.FeatureId
import me.proton.core.featureflag.domain.repository.FeatureFlagRepository

/** Fetches the flags [FeatureId]s from the API into the store. */
class FetchFeatureIdsRemote @Inject constructor(
    private val repository: FeatureFlagRepository
) {
    suspend operator fun invoke(userId: UserId?, featureIds: Set<FeatureId>) {
        // refresh = true fetches even flags already stored; the returned list is dropped.
        repository.get(userId, featureIds, refresh = true)
    }
}
