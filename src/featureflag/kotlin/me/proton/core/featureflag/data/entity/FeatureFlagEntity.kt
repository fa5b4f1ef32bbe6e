package me.proton.core.featureflag.data.entity

import androidx.room.Entity
import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.domain.entity.Scope

/** A stored flag; the flags of no user are kept under [me.proton.core.featureflag.data.local.NoUser]. */
@Entity(primaryKeys = ["userId", "featureId"])
data class FeatureFlagEntity(
    val userId: UserId,
    val featureId: String,
    val scope: Scope,
    val defaultValue: Boolean,
    val value: Boolean
)
