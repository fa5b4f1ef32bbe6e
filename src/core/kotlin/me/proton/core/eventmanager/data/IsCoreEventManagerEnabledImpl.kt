package me.proton.core.eventmanager.data

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.proton.core.domain.entity.UserId
import me.proton.core.eventmanager.domain.IsCoreEventManagerEnabled
import me.proton.core.featureflag.domain.FeatureFlagManager
import me.proton.core.featureflag.domain.entity.FeatureId

/**
 * On when the app turns it on ([R.bool.core_feature_core_event_manager_enabled]), or the API's rollout toggle
 * [FEATURE_ID] is on for the user.
 */
class IsCoreEventManagerEnabledImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val featureFlagManager: FeatureFlagManager
) : IsCoreEventManagerEnabled {

    /**
     * When the resource is true, the flag is not read. userId may be null and is passed on as is.
     */
    override fun invoke(userId: UserId?): Boolean =
        context.resources.getBoolean(R.bool.core_feature_core_event_manager_enabled) ||
            featureFlagManager.getValue(userId, FEATURE_ID)

    companion object {
        // Must match the toggle's name on the API.
        val FEATURE_ID = FeatureId("CoreEventManagerEnabled")
    }
}
