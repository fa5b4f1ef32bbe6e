/*
 * Follows the primary account and reduces each of its states to a user id, or null when it is not
 * Ready. That id drives an observation of the user in the user repository, mapped to this module's
 * User. The opt-in covers flatMapLatest, an experimental coroutines API.
 */
@file:OptIn(ExperimentalCoroutinesApi::class)

package proton.android.authenticator.business.users.application.find

import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import me.proton.core.account.domain.entity.AccountState
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.accountmanager.domain.getPrimaryAccount
import me.proton.core.user.domain.repository.UserRepository
import proton.android.authenticator.business.users.domain.User

/**
 * The user of the primary account while that account is signed in (ready); null otherwise.
 */
class UserFinder @Inject constructor(
    private val accountManager: AccountManager,
    private val userRepository: UserRepository
) {

    /**
     * distinctUntilChanged keeps repeated states of one account from restarting the observation.
     * flatMapLatest cancels the previous user's flow when the id changes, so a signed-out user
     * emits nothing more. A null repository record also maps to null.
     */
    internal fun find(): Flow<User?> = accountManager.getPrimaryAccount()
        .map { account -> account?.takeIf { it.state == AccountState.Ready }?.userId }
        .distinctUntilChanged()
        .flatMapLatest { userId ->
            userId
                ?.let { userRepository.observeUser(it).map { user -> user?.let { User(id = user.userId.id) } } }
                ?: flowOf(null)
        }

}
