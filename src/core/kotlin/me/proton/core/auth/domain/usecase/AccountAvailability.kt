package me.proton.core.auth.domain.usecase

import me.proton.core.domain.entity.UserId
import me.proton.core.user.domain.repository.DomainRepository
import me.proton.core.user.domain.repository.UserRepository
import javax.inject.Inject

/** Whether a username can be taken, and the domains its address can use (asked on [userId]'s session, else the primary account's). */
class AccountAvailability @Inject constructor(
    private val userRepository: UserRepository,
    private val domainRepository: DomainRepository,
    private val getPrimaryUser: GetPrimaryUser
) {
    /**
     * With no [userId] and no primary account, the domains are asked for with a null user.
     */
    suspend fun getDomains(userId: UserId?): List<String> =
        domainRepository.getAvailableDomains(userId ?: getPrimaryUser()?.userId)

    /** Throws (the API's error) when [username] is not well formed or cannot be taken. */
    suspend fun checkUsername(userId: UserId?, username: String) {
        // Checked here before any call. "john.doe_1" passes; "john doe" or a 41-character name
        // throws IllegalArgumentException.
        require(USERNAME.matches(username)) { "A username has 1 to 40 letters, digits, '.', '-' or '_'." }
        userRepository.checkUsernameAvailable(userId ?: getPrimaryUser()?.userId, username)
    }

    /** Throws (the API's error) when [email] cannot be the address of a new account. */
    suspend fun checkExternalEmail(email: String) = userRepository.checkUsernameAvailable(null, email)

    private companion object {
        // matches() needs the whole string to fit, so no other character can sit around a valid
        // part.
        val USERNAME = Regex("[A-Za-z0-9._-]{1,40}")
    }
}
