/*
 * Implements the account manager and the sign-in workflow handler on top of the account
 * repository. Workflow callbacks record each step as an account or session state. A failed step
 * goes through endAccount or endSession, which record the failure and then call disableAccount, so
 * every failure ends in signOut. Disabling and removing share signOut, which sets the final state,
 * revokes and forgets the session, asks for a new unauthenticated session in the background and
 * locks the user's keys.
 */
package me.proton.core.accountmanager.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import me.proton.core.account.domain.entity.Account
import me.proton.core.account.domain.entity.AccountState
import me.proton.core.account.domain.entity.SessionState
import me.proton.core.account.domain.repository.AccountRepository
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.accountmanager.domain.AccountWorkflowHandler
import me.proton.core.auth.domain.repository.AuthRepository
import me.proton.core.domain.entity.Product
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.session.Session
import me.proton.core.network.domain.session.SessionId
import me.proton.core.network.domain.session.SessionListener
import me.proton.core.user.domain.UserManager
import me.proton.core.util.kotlin.CoroutineScopeProvider
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The accounts of [product]: added by sign-in, signed out (session revoked on the API and forgotten, keys locked),
 * and the steps of sign-in recorded. Once an account's session is gone, an unauthenticated session is fetched in the
 * background for the next sign-in.
 */
@Singleton
class AccountManagerImpl @Inject constructor(
    private val product: Product,
    private val scope: CoroutineScopeProvider,
    private val accountRepository: AccountRepository,
    private val authRepository: AuthRepository,
    private val userManager: UserManager,
    private val sessionListener: SessionListener
) : AccountManager, AccountWorkflowHandler {

    /**
     * Only a Ready account is made primary here. An account still in sign-in becomes primary
     * later, through handleAccountReady.
     */
    override suspend fun addAccount(account: Account, session: Session) {
        accountRepository.createOrUpdateAccountSession(account, session)
        if (account.state == AccountState.Ready) accountRepository.setAsPrimary(account.userId)
    }

    override suspend fun disableAccount(userId: UserId) {
        signOut(userId, AccountState.Disabled)
    }

    override suspend fun removeAccount(userId: UserId) {
        signOut(userId, AccountState.Removed)
        // deleteAccount runs after signOut, because signOut needs the stored account to read its
        // session and to record Removed.
        accountRepository.deleteAccount(userId)
    }

    /**
     * An unknown user returns with no effect, so signing out twice does nothing more. The state is
     * written first, so state observers see Disabled or Removed even in removeAccount, which
     * deletes the account only after this returns.
     */
    private suspend fun signOut(userId: UserId, state: AccountState) {
        val account = accountRepository.getAccountOrNull(userId) ?: return
        accountRepository.updateAccountState(userId, state)
        account.sessionId?.let { sessionId ->
            // a session the API ended (refused refresh) is not revoked again
            if (account.sessionState != SessionState.ForceLogout) authRepository.revokeSession(sessionId)
            accountRepository.deleteSession(sessionId)
            // The request runs in a supervised global IO scope, so signOut does not wait for the
            // network. It fetches an unauthenticated session to follow the one just deleted.
            scope.GlobalIOSupervisedScope.launch { sessionListener.requestSession() }
        }
        // Keys are locked even when the account had no session.
        userManager.lock(userId)
    }

    override fun getAccount(userId: UserId): Flow<Account?> = accountRepository.getAccount(userId)

    override fun getAccounts(): Flow<List<Account>> = accountRepository.getAccounts()

    override fun getPrimaryUserId(): Flow<UserId?> = accountRepository.getPrimaryUserId()

    override suspend fun setAsPrimary(userId: UserId) {
        // An unknown user throws IllegalArgumentException and an account that is not Ready throws
        // IllegalStateException. addAccount and handleAccountReady skip these checks and call the
        // repository directly.
        val account = requireNotNull(accountRepository.getAccountOrNull(userId)) { "No account for $userId." }
        check(account.state == AccountState.Ready) { "Only a ready account can be the primary one." }
        accountRepository.setAsPrimary(userId)
    }

    override fun onAccountStateChanged(initialState: Boolean): Flow<Account> =
        accountRepository.onAccountStateChanged(initialState)

    override fun onSessionStateChanged(initialState: Boolean): Flow<Account> =
        accountRepository.onSessionStateChanged(initialState)

    // AccountWorkflowHandler

    override suspend fun handleSession(account: Account, session: Session) =
        accountRepository.createOrUpdateAccountSession(account, session)

    /**
     * Scopes are stored before any state changes, so anything that reacts to Authenticated finds
     * the granted scopes. The two states are written one after the other: SecondFactorSuccess
     * records the step, and Authenticated marks the session usable.
     */
    override suspend fun handleSecondFactorSuccess(sessionId: SessionId, updatedScopes: List<String>) {
        accountRepository.updateSessionScopes(sessionId, updatedScopes)
        accountRepository.updateSessionState(sessionId, SessionState.SecondFactorSuccess)
        accountRepository.updateSessionState(sessionId, SessionState.Authenticated)
    }

    override suspend fun handleSecondFactorFailed(sessionId: SessionId) =
        endSession(sessionId, SessionState.SecondFactorFailed)

    override suspend fun handleTwoPassModeSuccess(sessionId: SessionId) =
        accountRepository.updateAccountState(sessionId, AccountState.TwoPassModeSuccess)

    override suspend fun handleTwoPassModeFailed(sessionId: SessionId) =
        endAccount(sessionId, AccountState.TwoPassModeFailed)

    override suspend fun handleCreateAddressNeeded(sessionId: SessionId) =
        accountRepository.updateAccountState(sessionId, AccountState.CreateAddressNeeded)

    override suspend fun handleCreateAddressSuccess(sessionId: SessionId) =
        accountRepository.updateAccountState(sessionId, AccountState.CreateAddressSuccess)

    override suspend fun handleCreateAddressFailed(sessionId: SessionId) =
        endAccount(sessionId, AccountState.CreateAddressFailed)

    override suspend fun handleCreateAccountNeeded(sessionId: SessionId) =
        accountRepository.updateAccountState(sessionId, AccountState.CreateAccountNeeded)

    override suspend fun handleCreateAccountSuccess(sessionId: SessionId) =
        accountRepository.updateAccountState(sessionId, AccountState.CreateAccountSuccess)

    override suspend fun handleCreateAccountFailed(sessionId: SessionId) =
        endAccount(sessionId, AccountState.CreateAccountFailed)

    override suspend fun handleDeviceSecretNeeded(sessionId: SessionId) =
        accountRepository.updateAccountState(sessionId, AccountState.DeviceSecretNeeded)

    override suspend fun handleDeviceSecretSuccess(sessionId: SessionId) =
        accountRepository.updateAccountState(sessionId, AccountState.DeviceSecretSuccess)

    override suspend fun handleDeviceSecretFailed(sessionId: SessionId) =
        endAccount(sessionId, AccountState.DeviceSecretFailed)

    override suspend fun handleUnlockFailed(sessionId: SessionId) = endAccount(sessionId, AccountState.UnlockFailed)

    /**
     * Order matters: the account becomes Ready before it is made primary, because the repository's
     * primary account is a Ready one. Then the passphrase and password kept in SessionDetails are
     * cleared through the account's current session id. An account without a session has nothing
     * to clear.
     */
    override suspend fun handleAccountReady(userId: UserId) {
        accountRepository.updateAccountState(userId, AccountState.Ready)
        accountRepository.setAsPrimary(userId)
        accountRepository.getAccountOrNull(userId)?.sessionId?.let { accountRepository.clearSessionDetails(it) }
    }

    override suspend fun handleAccountNotReady(userId: UserId) =
        accountRepository.updateAccountState(userId, AccountState.NotReady)

    override suspend fun handleAccountDisabled(userId: UserId) = disableAccount(userId)

    /** A failed step of sign-in: the account gets [state], then is signed out. */
    private suspend fun endAccount(sessionId: SessionId, state: AccountState) {
        // The failure state, for example UnlockFailed, is written before disableAccount replaces
        // it with Disabled, so the failure shows up as a state change of its own. An unknown
        // session does nothing.
        val account = accountRepository.getAccountOrNull(sessionId) ?: return
        accountRepository.updateAccountState(account.userId, state)
        disableAccount(account.userId)
    }

    /** A failed step of the session: it gets [state], then its account is signed out. */
    private suspend fun endSession(sessionId: SessionId, state: SessionState) {
        // The session state is written while the session still exists; disableAccount then revokes
        // and deletes it.
        val account = accountRepository.getAccountOrNull(sessionId) ?: return
        accountRepository.updateSessionState(sessionId, state)
        disableAccount(account.userId)
    }
}
