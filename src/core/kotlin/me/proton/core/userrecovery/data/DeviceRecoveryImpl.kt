package me.proton.core.userrecovery.data

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.domain.FeatureFlagManager
import me.proton.core.featureflag.domain.entity.FeatureId
import me.proton.core.user.domain.repository.UserAddressRepository
import me.proton.core.userrecovery.data.R
import me.proton.core.userrecovery.domain.CanUserDeviceRecover
import me.proton.core.userrecovery.domain.IsDeviceRecoveryEnabled
import javax.inject.Inject

/** On when the app turns it on (`core_feature_device_recovery_enabled`) or the API's flag is on for the user. */
class IsDeviceRecoveryEnabledImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val featureFlagManager: FeatureFlagManager
) : IsDeviceRecoveryEnabled {
    /**
     * With the resource on, device recovery is on for every user; the feature flag is checked only
     * when the resource is off.
     */
    override fun invoke(userId: UserId?): Boolean =
        context.resources.getBoolean(R.bool.core_feature_device_recovery_enabled) ||
            featureFlagManager.getValue(userId, FeatureId("DeviceRecovery"))
}

/** A user with addresses of its own (keys it holds, not an organization's) can recover them. */
class CanUserDeviceRecoverImpl @Inject constructor(
    private val userAddressRepository: UserAddressRepository
) : CanUserDeviceRecover {
    /**
     * A failed lookup counts as no addresses, so the user cannot recover. The lookup may fetch
     * from the API when no addresses are kept.
     */
    override suspend fun invoke(userId: UserId): Boolean =
        runCatching { userAddressRepository.getAddresses(userId) }.getOrDefault(emptyList()).isNotEmpty()
}
