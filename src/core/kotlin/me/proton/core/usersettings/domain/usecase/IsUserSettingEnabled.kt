package me.proton.core.usersettings.domain.usecase

import javax.inject.Inject
import me.proton.core.domain.entity.UserId
import me.proton.core.usersettings.domain.entity.UserSettings

/** Whether the user's [setting] is on (a setting the user never set counts as [default]). */
class IsUserSettingEnabled @Inject constructor(
    private val getUserSettings: GetUserSettings
) {
    /**
     * Uses the kept settings when they exist. For example, a null telemetry with default = true
     * gives true.
     */
    suspend operator fun invoke(userId: UserId, default: Boolean = false, setting: (UserSettings) -> Boolean?): Boolean =
        setting(getUserSettings(userId)) ?: default
}
