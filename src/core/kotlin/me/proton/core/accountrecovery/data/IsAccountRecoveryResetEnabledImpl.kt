/*
 * Decides whether recovery reset is on by OR-ing a build-time boolean resource with the remote
 * "AccountRecoveryReset" feature flag.
 */
package me.proton.core.accountrecovery.data

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import me.proton.core.accountrecovery.data.R
import me.proton.core.accountrecovery.domain.IsAccountRecoveryResetEnabled
import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.domain.FeatureFlagManager
import me.proton.core.featureflag.domain.entity.FeatureId
import javax.inject.Inject

/** On when the app turns it on (`core_feature_account_recovery_reset_enabled`) or the API's flag is on for the user. */
class IsAccountRecoveryResetEnabledImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val featureFlagManager: FeatureFlagManager
) : IsAccountRecoveryResetEnabled {
    /**
     * If the resource is true, the feature flag is not read at all, because || stops at the first
     * true. The userId, which may be null, is passed to the flag lookup as given.
     */
    override fun invoke(userId: UserId?): Boolean =
        context.resources.getBoolean(R.bool.core_feature_account_recovery_reset_enabled) ||
            featureFlagManager.getValue(userId, FeatureId("AccountRecoveryReset"))
}
