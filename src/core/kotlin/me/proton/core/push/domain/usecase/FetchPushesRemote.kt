/*
 * Fetches a user's pushes from the API through PushRepository and stores them in place of the old
 * ones.
 */
package me.proton.core.push.domain.usecase

import javax.inject.Inject
import me.proton.core.domain.entity.UserId
import me.proton.core.push.domain.repository.PushRepository

class FetchPushesRemote @Inject constructor(
    private val pushRepository: PushRepository
) {
    suspend operator fun invoke(userId: UserId) = pushRepository.fetchAllPushes(userId)
}
