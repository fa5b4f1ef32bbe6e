/*
 * Turns easy device migration on when the app's boolean resource says so, or else when the feature
 * flag manager reports the toggle on for the given user (null for no user).
 */
package me.proton.core.devicemigration.data.feature

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.proton.core.devicemigration.domain.feature.IsEasyDeviceMigrationEnabled
import me.proton.core.devicemigration.presentation.R
import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.domain.FeatureFlagManager
import me.proton.core.featureflag.domain.entity.FeatureId

/** On when the app turns it on ([R.bool.core_feature_easy_device_migration_enabled]), or the API's toggle [FEATURE_ID] is. */
class IsEasyDeviceMigrationEnabledImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val featureFlagManager: FeatureFlagManager
) : IsEasyDeviceMigrationEnabled {
    /**
     * The resource is read first and short-circuits, so the feature flag is consulted only when
     * the resource is false.
     */
    override fun invoke(userId: UserId?): Boolean =
        context.resources.getBoolean(R.bool.core_feature_easy_device_migration_enabled) ||
            featureFlagManager.getValue(userId, FEATURE_ID)

    companion object {
        val FEATURE_ID = FeatureId("EasyDeviceMigrationEnabled")
    }
}
