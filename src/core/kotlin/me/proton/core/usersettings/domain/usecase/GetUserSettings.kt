package me.proton.core.usersettings.domain.usecase

import javax.inject.Inject
import me.proton.core.domain.entity.UserId
import me.proton.core.usersettings.domain.entity.UserSettings
import me.proton.core.usersettings.domain.repository.UserSettingsRepository

/** The user's settings: the kept ones, fetched from the API when [refresh] or none are kept. */
class GetUserSettings @Inject constructor(
    private val repository: UserSettingsRepository
) {
    /**
     * With refresh = false, the kept settings are returned and the API is asked only when none are
     * kept.
     */
    suspend operator fun invoke(sessionUserId: UserId, refresh: Boolean = false): UserSettings =
        repository.getUserSettings(sessionUserId, refresh)
}
