/*
 * Keeps accounts, sessions and session details in the account database and reports changes.
 * Session writes here encrypt both tokens with the key store, and session reads decrypt them.
 * Writes that touch several tables run in one transaction. Account and session state changes go
 * out through two shared flows, and subscribers can ask these to start with the current states.
 */
package me.proton.core.account.data.repository

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import me.proton.core.account.data.db.AccountDatabase
import me.proton.core.account.data.entity.AccountEntity
import me.proton.core.account.data.entity.SessionEntity
import me.proton.core.account.data.entity.toSessionDetailsEntity
import me.proton.core.account.data.entity.toSessionEntity
import me.proton.core.account.domain.entity.Account
import me.proton.core.account.domain.entity.AccountState
import me.proton.core.account.domain.entity.SessionDetails
import me.proton.core.account.domain.entity.SessionState
import me.proton.core.account.domain.repository.AccountRepository
import me.proton.core.crypto.common.keystore.KeyStoreCrypto
import me.proton.core.data.room.db.CommonConverters
import me.proton.core.domain.entity.Product
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.session.Session
import me.proton.core.network.domain.session.SessionId
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Accounts and sessions in the app's database; the session tokens are kept encrypted with the device key store.
 */
@Singleton
class AccountRepositoryImpl @Inject constructor(
    private val product: Product,
    private val db: AccountDatabase,
    private val keyStoreCrypto: KeyStoreCrypto
) : AccountRepository {

    private val accountDao = db.accountDao()
    private val sessionDao = db.sessionDao()
    private val sessionDetailsDao = db.sessionDetailsDao()

    /**
     * No replay: a subscriber sees only changes emitted after it subscribes, plus any initial
     * states it asks for. With 64 extra slots and DROP_OLDEST, emit never suspends, and a
     * subscriber more than 64 events behind loses the oldest ones.
     */
    private val accountStateChanged = MutableSharedFlow<Account>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val sessionStateChanged = MutableSharedFlow<Account>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Costs one extra details query per account that has a session. With no session id, the
     * account carries null details.
     */
    private suspend fun AccountEntity.toAccount(): Account =
        toAccount(sessionId?.let { sessionDetailsDao.getBySessionId(it) }?.toSessionDetails())

    /**
     * Decrypts both tokens in a copy of the row before mapping, so the returned Session holds
     * clear tokens.
     */
    private fun SessionEntity.decrypted(): Session = copy(
        accessToken = keyStoreCrypto.decrypt(accessToken),
        refreshToken = keyStoreCrypto.decrypt(refreshToken)
    ).toSession()

    private fun Session.toEncryptedEntity(userId: UserId?): SessionEntity = toSessionEntity(userId, product).copy(
        accessToken = keyStoreCrypto.encrypt(accessToken),
        refreshToken = keyStoreCrypto.encrypt(refreshToken)
    )

    override fun getAccounts(): Flow<List<Account>> =
        accountDao.findAll().map { accounts -> accounts.map { it.toAccount() } }

    override fun getAccount(userId: UserId): Flow<Account?> =
        accountDao.findByUserId(userId).map { it?.toAccount() }

    override suspend fun getAccountOrNull(userId: UserId): Account? = accountDao.getByUserId(userId)?.toAccount()

    override suspend fun getAccountOrNull(sessionId: SessionId): Account? =
        accountDao.getBySessionId(sessionId)?.toAccount()

    override fun getSessions(): Flow<List<Session>> =
        sessionDao.findAll(product).map { sessions -> sessions.map { it.decrypted() } }

    override suspend fun getSessionOrNull(sessionId: SessionId): Session? = sessionDao.get(sessionId)?.decrypted()

    /**
     * A null user id means the unauthenticated session, which needs its own IS NULL query.
     */
    override suspend fun getSessionIdOrNull(userId: UserId?): SessionId? =
        if (userId == null) sessionDao.getUnauthenticatedSessionId() else sessionDao.getSessionId(userId)

    override suspend fun createOrUpdateAccountSession(account: Account, session: Session) {
        // Throws IllegalArgumentException for an unauthenticated session or one belonging to
        // another user, before anything is written.
        require(session is Session.Authenticated && session.userId == account.userId) {
            "The session of an account must be an authenticated session of its user."
        }
        db.inTransaction {
            val previous = accountDao.getByUserId(account.userId)
            // When the account moves to a new session, the old session's details and session rows
            // are deleted so nothing points to them. Saving the same session again keeps them.
            previous?.sessionId?.takeIf { it != session.sessionId }?.let { deleteSessionRows(it) }
            // The new row carries over primaryAtUtc. Without it, the constructor default of null
            // would make the account never primary.
            accountDao.insertOrUpdate(
                AccountEntity(
                    userId = account.userId,
                    username = account.username,
                    email = account.email,
                    state = account.state,
                    sessionId = session.sessionId,
                    sessionState = account.sessionState,
                    primaryAtUtc = previous?.primaryAtUtc
                )
            )
            sessionDao.insertOrUpdate(session.toEncryptedEntity(account.userId))
            account.details.session?.let { sessionDetailsDao.insertOrUpdate(it.toSessionDetailsEntity(session.sessionId)) }
        }
        // Emitted after the transaction, so subscribers read the committed account.
        emitStateChanges(account.userId)
    }

    override suspend fun createOrUpdateSession(userId: UserId?, session: Session) {
        db.inTransaction {
            // Applies only to unauthenticated sessions: a different stored unauthenticated session
            // is deleted first, so the new one replaces it. Authenticated sessions are written
            // alongside the others.
            if (userId == null) sessionDao.getUnauthenticatedSessionId()
                ?.takeIf { it != session.sessionId }
                ?.let { sessionDao.delete(it) }
            sessionDao.insertOrUpdate(session.toEncryptedEntity(userId))
        }
    }

    override suspend fun updateSessionToken(sessionId: SessionId, accessToken: String, refreshToken: String) =
        sessionDao.updateToken(sessionId, keyStoreCrypto.encrypt(accessToken), keyStoreCrypto.encrypt(refreshToken))

    override suspend fun updateSessionScopes(sessionId: SessionId, scopes: List<String>) =
        sessionDao.updateScopes(sessionId, requireNotNull(CommonConverters().fromListOfStringToString(scopes)))

    override suspend fun updateAccountState(userId: UserId, state: AccountState) {
        accountDao.updateAccountState(userId, state)
        // Re-reads the account so listeners get the stored state. An unknown user updates nothing
        // and emits nothing.
        getAccountOrNull(userId)?.let { accountStateChanged.emit(it) }
    }

    override suspend fun updateAccountState(sessionId: SessionId, state: AccountState) {
        // Unknown session ids are ignored; otherwise this takes the user-id path, emission
        // included.
        accountDao.getBySessionId(sessionId)?.let { updateAccountState(it.userId, state) }
    }

    override suspend fun updateSessionState(sessionId: SessionId, state: SessionState) {
        accountDao.updateSessionState(sessionId, state)
        getAccountOrNull(sessionId)?.let { sessionStateChanged.emit(it) }
    }

    override suspend fun deleteSession(sessionId: SessionId) {
        // Unlinks the account first and then removes the session's rows, all or nothing. No state
        // change is emitted.
        db.inTransaction {
            accountDao.removeSession(sessionId)
            deleteSessionRows(sessionId)
        }
    }

    override suspend fun deleteAccount(userId: UserId) {
        db.inTransaction {
            // Removes both the session linked from the account row and any session row owned by
            // the user, which can differ. When they are the same, the second delete finds nothing.
            accountDao.getByUserId(userId)?.sessionId?.let { deleteSessionRows(it) }
            sessionDao.getSessionId(userId)?.let { deleteSessionRows(it) }
            accountDao.delete(userId)
        }
    }

    private suspend fun deleteSessionRows(sessionId: SessionId) {
        sessionDetailsDao.delete(sessionId)
        sessionDao.delete(sessionId)
    }

    // Subscribed before the initial states are read, so that no change made meanwhile is lost.
    override fun onAccountStateChanged(initialState: Boolean): Flow<Account> = accountStateChanged.onSubscription {
        if (initialState) getAccounts().first().forEach { emit(it) }
    }

    override fun onSessionStateChanged(initialState: Boolean): Flow<Account> = sessionStateChanged.onSubscription {
        // Accounts with no session state are left out of the initial states.
        if (initialState) getAccounts().first().filter { it.sessionState != null }.forEach { emit(it) }
    }

    override fun getPrimaryUserId(): Flow<UserId?> = accountDao.findPrimaryUserId()

    /**
     * The latest call wins. findPrimaryUserId picks the Ready account with the largest timestamp,
     * for example 2000 over 1000.
     */
    override suspend fun setAsPrimary(userId: UserId) = accountDao.setPrimaryAt(userId, System.currentTimeMillis())

    override suspend fun getSessionDetails(sessionId: SessionId): SessionDetails? =
        sessionDetailsDao.getBySessionId(sessionId)?.toSessionDetails()

    override suspend fun setSessionDetails(sessionId: SessionId, details: SessionDetails) =
        sessionDetailsDao.insertOrUpdate(details.toSessionDetailsEntity(sessionId))

    override suspend fun clearSessionDetails(sessionId: SessionId) = sessionDetailsDao.clearAuthSecrets(sessionId)

    private suspend fun emitStateChanges(userId: UserId) {
        // Every account reaches the account-state listeners. Session-state listeners hear only of
        // accounts that have a session state.
        val account = getAccountOrNull(userId) ?: return
        accountStateChanged.emit(account)
        if (account.sessionState != null) sessionStateChanged.emit(account)
    }
}
