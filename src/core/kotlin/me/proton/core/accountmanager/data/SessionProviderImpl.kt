/*
 * Answers the API client's session lookups from the account repository. A null user id stands for
 * the unauthenticated session.
 */
package me.proton.core.accountmanager.data

import me.proton.core.account.domain.repository.AccountRepository
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.session.Session
import me.proton.core.network.domain.session.SessionId
import me.proton.core.network.domain.session.SessionProvider
import javax.inject.Inject

/** The sessions kept with the accounts, for the API client. */
class SessionProviderImpl @Inject constructor(
    private val accountRepository: AccountRepository
) : SessionProvider {

    override suspend fun getSession(sessionId: SessionId): Session? = accountRepository.getSessionOrNull(sessionId)

    override suspend fun getSessionId(userId: UserId?): SessionId? = accountRepository.getSessionIdOrNull(userId)

    /**
     * Only an authenticated session has a user. An unauthenticated session or an unknown session
     * id gives null.
     */
    override suspend fun getUserId(sessionId: SessionId): UserId? =
        (accountRepository.getSessionOrNull(sessionId) as? Session.Authenticated)?.userId
}
