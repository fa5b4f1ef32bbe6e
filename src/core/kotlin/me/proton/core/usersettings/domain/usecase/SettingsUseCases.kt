package me.proton.core.usersettings.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import me.proton.core.domain.entity.UserId
import me.proton.core.usersettings.domain.entity.RegisteredKey
import me.proton.core.usersettings.domain.entity.UserSettings
import me.proton.core.usersettings.domain.repository.DeviceSettingsRepository
import me.proton.core.usersettings.domain.repository.UserSettingsRepository
import javax.inject.Inject

/** The crash-report consent: the device's, and the user's on the API when signed in. */
class PerformUpdateCrashReports @Inject constructor(
    private val repository: UserSettingsRepository,
    private val deviceSettingsRepository: DeviceSettingsRepository
) {
    suspend operator fun invoke(userId: UserId?, isEnabled: Boolean): UserSettings? {
        deviceSettingsRepository.updateIsCrashReportEnabled(isEnabled)
        return userId?.let { repository.updateCrashReports(it, isEnabled) }
    }
}

/** The telemetry consent: the device's, and the user's on the API when signed in. */
class PerformUpdateTelemetry @Inject constructor(
    private val repository: UserSettingsRepository,
    private val deviceSettingsRepository: DeviceSettingsRepository
) {
    suspend operator fun invoke(userId: UserId?, isEnabled: Boolean): UserSettings? {
        deviceSettingsRepository.updateIsTelemetryEnabled(isEnabled)
        return userId?.let { repository.updateTelemetry(it, isEnabled) }
    }
}

/** The user lets a session of a new device start a password reset (the `SessionAccountRecovery` setting). */
class IsSessionAccountRecoverySettingEnabled @Inject constructor(private val repository: UserSettingsRepository) {
    suspend operator fun invoke(userId: UserId): Boolean = repository.getUserSettings(userId).sessionAccountRecovery == true
}

/** The security keys the user registered for the second factor. */
class ObserveRegisteredSecurityKeys @Inject constructor(private val observeUserSettings: ObserveUserSettings) {
    operator fun invoke(userId: UserId, refresh: Boolean = false): Flow<List<RegisteredKey>> =
        observeUserSettings(userId, refresh).map { it?.twoFA?.registeredKeys.orEmpty() }
}

/** Sends the device's crash-report and telemetry consent to the user's settings on the API. */
class UpdateUserSettingsRemote @Inject constructor(
    private val repository: UserSettingsRepository,
    private val deviceSettingsRepository: DeviceSettingsRepository
) {
    suspend operator fun invoke(userId: UserId): UserSettings {
        val device = deviceSettingsRepository.observeDeviceSettings().first()
        repository.updateCrashReports(userId, device.isCrashReportEnabled)
        return repository.updateTelemetry(userId, device.isTelemetryEnabled)
    }
}
