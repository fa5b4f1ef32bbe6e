package me.proton.core.featureflag.domain.entity

import me.proton.core.domain.entity.UserId

/**
 * The [value] of a feature flag for [userId] (null: no user, the flag of every session).
 */
data class FeatureFlag(
    val userId: UserId?,
    val featureId: FeatureId,
    val scope: Scope,
    val defaultValue: Boolean,
    val value: Boolean
)
