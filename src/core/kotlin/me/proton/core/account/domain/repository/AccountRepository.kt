package me.proton.core.account.domain.repository

import kotlinx.coroutines.flow.Flow
import me.proton.core.account.domain.entity.Account
import me.proton.core.account.domain.entity.AccountState
import me.proton.core.account.domain.entity.SessionDetails
import me.proton.core.account.domain.entity.SessionState
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.session.Session
import me.proton.core.network.domain.session.SessionId

/** The accounts and sessions kept on the device. */
interface AccountRepository {

    fun getAccounts(): Flow<List<Account>>

    fun getAccount(userId: UserId): Flow<Account?>

    /**
     * Null when no account has this user.
     */
    suspend fun getAccountOrNull(userId: UserId): Account?

    suspend fun getAccountOrNull(sessionId: SessionId): Account?

    /** The sessions of this app: of its accounts, and the unauthenticated one. */
    fun getSessions(): Flow<List<Session>>

    /**
     * Null when no session with this id is kept.
     */
    suspend fun getSessionOrNull(sessionId: SessionId): Session?

    /** The session of [userId]; for a null [userId], the unauthenticated session. */
    suspend fun getSessionIdOrNull(userId: UserId?): SessionId?

    /** Keeps [account] with its [session] (replacing the session it had). */
    suspend fun createOrUpdateAccountSession(account: Account, session: Session)

    /** Keeps [session] of [userId] (null: the unauthenticated session). */
    suspend fun createOrUpdateSession(userId: UserId?, session: Session)

    /**
     * Stores both tokens of a refreshed session.
     */
    suspend fun updateSessionToken(sessionId: SessionId, accessToken: String, refreshToken: String)

    /**
     * Records the scopes a session was granted, as after a second factor.
     */
    suspend fun updateSessionScopes(sessionId: SessionId, scopes: List<String>)

    /**
     * One form by user, one by session, because the sign-in steps know only the session.
     */
    suspend fun updateAccountState(userId: UserId, state: AccountState)

    suspend fun updateAccountState(sessionId: SessionId, state: AccountState)

    suspend fun updateSessionState(sessionId: SessionId, state: SessionState)

    /** Forgets the session (and its details); its account, if any, keeps no session. */
    suspend fun deleteSession(sessionId: SessionId)

    /** Forgets the account and its session. */
    suspend fun deleteAccount(userId: UserId)

    /** The accounts whose state changed from now on (first the current ones, with [initialState]). */
    fun onAccountStateChanged(initialState: Boolean): Flow<Account>

    /** The accounts whose session state changed from now on (first the current ones, with [initialState]). */
    fun onSessionStateChanged(initialState: Boolean): Flow<Account>

    /** The primary account: the [AccountState.Ready] one last made primary (or added). */
    fun getPrimaryUserId(): Flow<UserId?>

    /**
     * Checks no state itself; AccountManagerImpl.setAsPrimary checks for Ready before calling it.
     */
    suspend fun setAsPrimary(userId: UserId)

    /**
     * Null when nothing was set for the session.
     */
    suspend fun getSessionDetails(sessionId: SessionId): SessionDetails?

    suspend fun setSessionDetails(sessionId: SessionId, details: SessionDetails)

    /** Forgets the secrets kept while sign-in needed them (passphrase, password). */
    suspend fun clearSessionDetails(sessionId: SessionId)
}
