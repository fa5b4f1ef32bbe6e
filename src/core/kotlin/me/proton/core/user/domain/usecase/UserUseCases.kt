/*
 * Thin injectable wrappers over UserRepository: one reads the user once and the other observes it,
 * both passing the refresh flag straight through.
 */
package me.proton.core.user.domain.usecase

import kotlinx.coroutines.flow.Flow
import me.proton.core.domain.entity.UserId
import me.proton.core.user.domain.entity.User
import me.proton.core.user.domain.repository.UserRepository
import javax.inject.Inject

class GetUser @Inject constructor(
    private val userRepository: UserRepository
) {
    /**
     * Throws whatever getUser throws when the user cannot be had.
     */
    suspend operator fun invoke(userId: UserId, refresh: Boolean = false): User = userRepository.getUser(userId, refresh)
}

class ObserveUser @Inject constructor(
    private val repository: UserRepository
) {
    operator fun invoke(userId: UserId, refresh: Boolean = false): Flow<User?> = repository.observeUser(userId, refresh)
}
