package me.proton.core.plan.data

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.domain.FeatureFlagManager
import me.proton.core.featureflag.domain.entity.FeatureId
import me.proton.core.network.domain.NetworkPrefs
import me.proton.core.network.data.di.BaseProtonApiUrl
import me.proton.core.plan.domain.IsSplitStorageEnabled
import me.proton.core.plan.data.R
import me.proton.core.plan.domain.PlanIconsEndpointProvider
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** On when the app turns it on (its `core_feature_split_storage_enabled`) or the API's toggle is on for the user. */
class IsSplitStorageEnabledImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val featureFlagManager: FeatureFlagManager
) : IsSplitStorageEnabled {
    /**
     * The app resource wins: when it is true, the feature flag is not read at all.
     */
    override fun invoke(userId: UserId?): Boolean =
        context.resources.getBoolean(R.bool.core_feature_split_storage_enabled) ||
            featureFlagManager.getValue(userId, FeatureId("SplitStorage"))
}

/** The icons are under the API's base URL, or the alternative one the network switched to. */
class PlanIconsEndpointProviderImpl @Inject constructor(
    @BaseProtonApiUrl private val baseProtonApiUrl: HttpUrl,
    private val networkPrefs: NetworkPrefs
) : PlanIconsEndpointProvider {
    override fun get(): String {
        // An alternative URL that does not parse as an HttpUrl falls back to the base URL rather
        // than failing.
        val base = networkPrefs.activeAltBaseUrl?.toHttpUrlOrNull() ?: baseProtonApiUrl
        return base.resolve("payments/v5/resources/icons/").toString()
    }
}
