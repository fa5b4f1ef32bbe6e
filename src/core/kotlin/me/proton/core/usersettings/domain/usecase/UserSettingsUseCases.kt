package me.proton.core.usersettings.domain.usecase

import kotlinx.coroutines.flow.Flow
import me.proton.core.domain.entity.UserId
import me.proton.core.user.domain.repository.UserRepository
import me.proton.core.usersettings.domain.entity.UserSettings
import me.proton.core.usersettings.domain.repository.UserSettingsRepository
import javax.inject.Inject

/** The user's settings as they change (fetched first when [refresh] or none are kept). */
class ObserveUserSettings @Inject constructor(
    private val repository: UserSettingsRepository
) {
    /**
     * Emits null while none are kept. With refresh set, the API is asked first.
     */
    operator fun invoke(sessionUserId: UserId, refresh: Boolean = false): Flow<UserSettings?> =
        repository.observeUserSettings(sessionUserId, refresh)
}

/** Gives a user without a username its [username]; the user is then fetched again. */
class SetupUsername @Inject constructor(
    private val repository: UserSettingsRepository,
    private val userRepository: UserRepository
) {
    /**
     * Throws if the API refuses the name, and the user is then not fetched again.
     */
    suspend operator fun invoke(sessionUserId: UserId, username: String) {
        repository.setUsername(sessionUserId, username)
        // Fetched again so the kept user has the new name, which the password use cases read as
        // the username.
        userRepository.getUser(sessionUserId, refresh = true)
    }
}
