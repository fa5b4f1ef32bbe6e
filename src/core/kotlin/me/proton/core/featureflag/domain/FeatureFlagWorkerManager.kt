package me.proton.core.featureflag.domain

import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.domain.entity.FeatureFlag
import me.proton.core.featureflag.domain.entity.FeatureId

/** Background work on feature flags. */
interface FeatureFlagWorkerManager {

    /** Sends the [featureFlag]'s value to the API. */
    fun update(featureFlag: FeatureFlag)

    /** Fetches the flags [featureIds] of [userId]. */
    fun prefetch(userId: UserId?, featureIds: Set<FeatureId>)

    /** Fetches the rollout toggles of [userId] now ([immediately]) or after the period, then every period. */
    fun enqueuePeriodic(userId: UserId?, immediately: Boolean)

    /** Stops the periodic fetch of [userId]. */
    fun cancel(userId: UserId?)
}
