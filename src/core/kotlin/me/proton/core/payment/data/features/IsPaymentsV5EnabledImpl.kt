package me.proton.core.payment.data.features

import javax.inject.Inject
import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.domain.FeatureFlagManager
import me.proton.core.featureflag.domain.entity.FeatureId
import me.proton.core.payment.domain.features.IsPaymentsV5Enabled

/** The API's rollout toggle of the v5 payment routes, for the user. */
class IsPaymentsV5EnabledImpl @Inject constructor(private val featureFlagManager: FeatureFlagManager) : IsPaymentsV5Enabled {
    /**
     * The FeatureId string must match the flag's name exactly. A null userId still gets a value.
     */
    override fun invoke(userId: UserId?): Boolean = featureFlagManager.getValue(userId, FeatureId("PaymentsAndroidV5"))
}
