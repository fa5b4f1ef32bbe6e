package me.proton.core.passvalidator.data.feature

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.domain.FeatureFlagManager
import me.proton.core.featureflag.domain.entity.FeatureId
import me.proton.core.passvalidator.data.R
import javax.inject.Inject

/** The API's password rules apply: the app turns them on (`core_feature_password_policy_enabled`), or the toggle is on. */
class IsPasswordPolicyEnabled @Inject constructor(
    @ApplicationContext private val context: Context,
    private val featureFlagManager: FeatureFlagManager
) {
    /**
     * Either source is enough: the resource turns the rules on for the whole app, otherwise the
     * "PasswordPolicy" flag for this user decides. A null user reads the flag with no account.
     */
    operator fun invoke(userId: UserId?): Boolean =
        context.resources.getBoolean(R.bool.core_feature_password_policy_enabled) ||
            featureFlagManager.getValue(userId, FeatureId("PasswordPolicy"))
}
