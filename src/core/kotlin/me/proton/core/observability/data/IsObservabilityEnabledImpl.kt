package me.proton.core.observability.data

import javax.inject.Inject
import javax.inject.Provider
import me.proton.core.featureflag.domain.FeatureFlagManager
import me.proton.core.featureflag.domain.entity.FeatureId
import me.proton.core.observability.domain.usecase.IsObservabilityEnabled

/**
 * Metrics are on while the API's rollout toggle [FEATURE_ID] is on for the sessions of no account. The feature flags
 * report their own fetches to the metrics, hence the [Provider].
 */
class IsObservabilityEnabledImpl @Inject constructor(
    private val featureFlagManager: Provider<FeatureFlagManager>
) : IsObservabilityEnabled {

    /**
     * A null user reads the flag with no account. The manager is resolved on each call and never
     * at construction.
     */
    override suspend fun invoke(): Boolean = featureFlagManager.get().getValue(null, FEATURE_ID)

    companion object {
        val FEATURE_ID = FeatureId("ObservabilityEnabled")
    }
}
