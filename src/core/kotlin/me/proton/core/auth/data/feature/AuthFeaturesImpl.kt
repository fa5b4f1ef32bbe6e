/*
 * Decides whether each sign-in feature is on. Every *Impl hands AuthFeature its own boolean
 * resource and API flag ID, then answers through isEnabled. The invoke(userId) variants ask for a
 * given user, possibly null; the parameterless ones always ask for no account. IsFido2EnabledImpl
 * adds one more condition before that shared check.
 */
package me.proton.core.auth.data.feature

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResultCaller
import dagger.hilt.android.qualifiers.ApplicationContext
import me.proton.core.auth.data.R
import me.proton.core.auth.domain.feature.IsCommonPasswordCheckEnabled
import me.proton.core.auth.domain.feature.IsCredentialLessEnabled
import me.proton.core.auth.domain.feature.IsFido2Enabled
import me.proton.core.auth.domain.feature.IsLoginTwoStepEnabled
import me.proton.core.auth.domain.feature.IsSsoCustomTabEnabled
import me.proton.core.auth.domain.feature.IsSsoEnabled
import me.proton.core.auth.fido.domain.usecase.PerformTwoFaWithSecurityKey
import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.domain.FeatureFlagManager
import me.proton.core.featureflag.domain.entity.FeatureId
import java.util.Optional
import javax.inject.Inject

/**
 * The sign-in features: on when the app turns them on (its `core_feature_auth_*` booleans), or the API's rollout
 * toggle of the feature is on (for the user, or for no account).
 */
abstract class AuthFeature(
    private val context: Context,
    private val featureFlagManager: FeatureFlagManager,
    private val localFlag: Int,
    private val featureId: FeatureId
) {
    /**
     * The resource is read first and || short-circuits, so the feature flag manager is consulted
     * only when the app's own boolean is false. For example, a resource set to true turns the
     * feature on whatever the API flag says. A null userId asks for the value with no account.
     */
    protected fun isEnabled(userId: UserId? = null): Boolean =
        context.resources.getBoolean(localFlag) || featureFlagManager.getValue(userId, featureId)
}

class IsCredentialLessEnabledImpl @Inject constructor(
    @ApplicationContext context: Context,
    featureFlagManager: FeatureFlagManager
) : AuthFeature(context, featureFlagManager, R.bool.core_feature_auth_credential_less_enabled, FeatureId("CredentialLessEnabled")),
    IsCredentialLessEnabled {
    /**
     * The user passed in, possibly null, chooses whose flag value is read.
     */
    override fun invoke(userId: UserId?): Boolean = isEnabled(userId)
}

/** Security keys also need the app to bring their sign-in ([PerformTwoFaWithSecurityKey]). */
class IsFido2EnabledImpl @Inject constructor(
    @ApplicationContext context: Context,
    featureFlagManager: FeatureFlagManager,
    private val performTwoFaWithSecurityKey: Optional<PerformTwoFaWithSecurityKey<ActivityResultCaller, Activity>>
) : AuthFeature(context, featureFlagManager, R.bool.core_feature_auth_fido2_enabled, FeatureId("FIDO2Mobile")),
    IsFido2Enabled {
    /**
     * isPresent is checked first. Without a bound security-key implementation the result is false,
     * and neither the resource nor the flag is read.
     */
    override fun invoke(userId: UserId?): Boolean = performTwoFaWithSecurityKey.isPresent && isEnabled(userId)
}

class IsLoginTwoStepEnabledImpl @Inject constructor(
    @ApplicationContext context: Context,
    featureFlagManager: FeatureFlagManager
) : AuthFeature(context, featureFlagManager, R.bool.core_feature_auth_login_two_step_enabled, FeatureId("LoginTwoStep")),
    IsLoginTwoStepEnabled {
    /**
     * Takes no user, so the answer cannot differ between signed-in accounts.
     */
    override fun invoke(): Boolean = isEnabled()
}

class IsSsoCustomTabEnabledImpl @Inject constructor(
    @ApplicationContext context: Context,
    featureFlagManager: FeatureFlagManager
) : AuthFeature(context, featureFlagManager, R.bool.core_feature_auth_sso_custom_tab_enabled, FeatureId("SsoCustomTab")),
    IsSsoCustomTabEnabled {
    override fun invoke(): Boolean = isEnabled()
}

class IsSsoEnabledImpl @Inject constructor(
    @ApplicationContext context: Context,
    featureFlagManager: FeatureFlagManager
) : AuthFeature(context, featureFlagManager, R.bool.core_feature_auth_sso_enabled, FeatureId("ExternalSSO")),
    IsSsoEnabled {
    override fun invoke(): Boolean = isEnabled()
}

class IsCommonPasswordCheckEnabledImpl @Inject constructor(
    @ApplicationContext context: Context,
    featureFlagManager: FeatureFlagManager
) : AuthFeature(context, featureFlagManager, R.bool.core_feature_auth_common_password_check_enabled, FeatureId("CommonPasswordCheck")),
    IsCommonPasswordCheckEnabled {
    override fun invoke(userId: UserId?): Boolean = isEnabled(userId)
}
