/*
 * Stores the session changes the API client reports and throttles requests for an unauthenticated
 * session. Created and refreshed tokens go straight to the repository. A forced logout of an
 * account's session marks that session ForceLogout and disables the account, which lets signOut
 * skip revoking a session the API has already ended.
 */
package me.proton.core.accountmanager.data

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import me.proton.core.account.domain.entity.SessionState
import me.proton.core.account.domain.repository.AccountRepository
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.accountmanager.domain.SessionManager
import me.proton.core.auth.domain.repository.AuthRepository
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.session.Session
import me.proton.core.network.domain.session.SessionListener
import me.proton.core.network.domain.session.SessionProvider
import javax.inject.Inject

/**
 * Keeps the sessions of the API client with the accounts: created and refreshed ones are stored; a session the API
 * ended (refresh refused) signs its account out. A failed request for an unauthenticated session is not made again
 * within [REQUEST_RETRY_DELAY_MS] ([monoClock], in ms).
 */
class SessionManagerImpl @Inject constructor(
    private val sessionListener: SessionListener,
    private val sessionProvider: SessionProvider,
    private val authRepository: AuthRepository,
    private val accountRepository: AccountRepository,
    private val accountManager: AccountManager,
    private val monoClock: () -> Long
) : SessionManager {

    private val requestMutex = Mutex()
    /**
     * Stays null until a request fails; it is read and written only under requestMutex.
     */
    private var lastFailedRequestAt: Long? = null

    /**
     * The mutex makes concurrent callers wait, so only one request is in flight, and the callers
     * that waited then find the new session and return true. Example: a failure at t = 1000 ms
     * blocks requests until t = 11000. A call at 5000 returns false without a request, and a call
     * at 11000 tries again. A success clears the mark.
     */
    override suspend fun requestSession(): Boolean = requestMutex.withLock {
        if (sessionProvider.getSessionId(userId = null) != null) return@withLock true
        val now = monoClock()
        lastFailedRequestAt?.let { if (now - it < REQUEST_RETRY_DELAY_MS) return@withLock false }
        authRepository.requestSession().isSuccess.also { success -> lastFailedRequestAt = if (success) null else now }
    }

    override suspend fun onSessionTokenCreated(userId: UserId?, session: Session) =
        accountRepository.createOrUpdateSession(userId, session)

    override suspend fun onSessionTokenRefreshed(session: Session) =
        accountRepository.updateSessionToken(session.sessionId, session.accessToken, session.refreshToken)

    override suspend fun onSessionForceLogout(session: Session, httpCode: Int) {
        val account = accountRepository.getAccountOrNull(session.sessionId)
        // A session with no account, such as the unauthenticated one, is only deleted.
        if (account == null) return accountRepository.deleteSession(session.sessionId)
        accountRepository.updateSessionState(session.sessionId, SessionState.ForceLogout)
        accountManager.disableAccount(account.userId)
    }

    companion object {
        const val REQUEST_RETRY_DELAY_MS = 10_000L
    }
}
