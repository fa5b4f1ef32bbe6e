package me.proton.core.featureflag.domain.usecase

import javax.inject.Inject
import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.domain.repository.FeatureFlagRepository

/** Fetches every rollout toggle of a user from the API into the store. */
class FetchUnleashTogglesRemote @Inject constructor(
    private val repository: FeatureFlagRepository
) {
    suspend operator fun invoke(userId: UserId?) {
        // refresh = true replaces the stored toggles with the fetched ones; the result is not
        // needed.
        repository.getAll(userId, refresh = true)
    }
}
