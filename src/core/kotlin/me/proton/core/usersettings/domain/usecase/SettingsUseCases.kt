package me.proton.core.usersettings.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import androidx.work.WorkManager
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.ApiException
import me.proton.core.network.domain.ApiResult
import me.proton.core.usersettings.data.worker.UpdateUserSettingsWorker
import me.proton.core.usersettings.domain.entity.RegisteredKey
import me.proton.core.usersettings.domain.entity.UserSettings
import me.proton.core.usersettings.domain.repository.DeviceSettingsRepository
import me.proton.core.usersettings.domain.repository.UserSettingsRepository
import javax.inject.Inject

/** The user's settings on the API by [block]; unreachable, the [UpdateUserSettingsWorker] sends them later. */
private suspend fun WorkManager.updateOrLater(userId: UserId?, block: suspend (UserId) -> UserSettings): UserSettings? {
    // With no signed-in user only the device setting changes, and null is returned.
    userId ?: return null
    return try {
        block(userId)
    } catch (e: ApiException) {
        // Errors other than a connection error reach the caller.
        if (e.error !is ApiResult.Error.Connection) throw e
        // The worker later sends both consents from the device settings, not only the one changed
        // here.
        UpdateUserSettingsWorker.enqueue(this, userId)
        null
    }
}

/** The crash-report consent: the device's, and the user's on the API when signed in. */
class PerformUpdateCrashReports @Inject constructor(
    private val repository: UserSettingsRepository,
    private val deviceSettingsRepository: DeviceSettingsRepository,
    private val workManager: WorkManager
) {
    suspend operator fun invoke(userId: UserId?, isEnabled: Boolean): UserSettings? {
        // Saved first, so the device keeps the choice even when the API call fails. The worker
        // then sends that saved value.
        deviceSettingsRepository.updateIsCrashReportEnabled(isEnabled)
        return workManager.updateOrLater(userId) { repository.updateCrashReports(it, isEnabled) }
    }
}

/** The telemetry consent: the device's, and the user's on the API when signed in. */
class PerformUpdateTelemetry @Inject constructor(
    private val repository: UserSettingsRepository,
    private val deviceSettingsRepository: DeviceSettingsRepository,
    private val workManager: WorkManager
) {
    suspend operator fun invoke(userId: UserId?, isEnabled: Boolean): UserSettings? {
        deviceSettingsRepository.updateIsTelemetryEnabled(isEnabled)
        return workManager.updateOrLater(userId) { repository.updateTelemetry(it, isEnabled) }
    }
}

/** The user lets a session of a new device start a password reset (the `SessionAccountRecovery` setting). */
class IsSessionAccountRecoverySettingEnabled @Inject constructor(private val repository: UserSettingsRepository) {
    /**
     * A null setting counts as off.
     */
    suspend operator fun invoke(userId: UserId): Boolean = repository.getUserSettings(userId).sessionAccountRecovery == true
}

/** The security keys the user registered for the second factor. */
class ObserveRegisteredSecurityKeys @Inject constructor(private val observeUserSettings: ObserveUserSettings) {
    /**
     * No kept settings, or no second factor settings, gives an empty list.
     */
    operator fun invoke(userId: UserId, refresh: Boolean = false): Flow<List<RegisteredKey>> =
        observeUserSettings(userId, refresh).map { it?.twoFA?.registeredKeys.orEmpty() }
}

/** Sends the device's crash-report and telemetry consent to the user's settings on the API. */
class UpdateUserSettingsRemote @Inject constructor(
    private val repository: UserSettingsRepository,
    private val deviceSettingsRepository: DeviceSettingsRepository
) {
    suspend operator fun invoke(userId: UserId): UserSettings {
        // Takes the device settings as they are when the call runs.
        val device = deviceSettingsRepository.observeDeviceSettings().first()
        // Two calls in order. The settings returned are the answer to the second call.
        repository.updateCrashReports(userId, device.isCrashReportEnabled)
        return repository.updateTelemetry(userId, device.isTelemetryEnabled)
    }
}
