package me.proton.core.featureflag.domain.entity

/** The name of a feature flag, as the API knows it. */
data class FeatureId(val id: String)
