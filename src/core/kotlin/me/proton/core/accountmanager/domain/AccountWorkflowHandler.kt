package me.proton.core.accountmanager.domain

import me.proton.core.account.domain.entity.Account
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.session.Session
import me.proton.core.network.domain.session.SessionId

/** The steps of sign-in and account set-up report here how the account and its session stand. */
interface AccountWorkflowHandler {

    /** A signed-in [session] for [account] (kept, not yet [me.proton.core.account.domain.entity.AccountState.Ready]). */
    suspend fun handleSession(account: Account, session: Session)

    /**
     * Stores the scopes, then moves the session through SecondFactorSuccess to Authenticated.
     */
    suspend fun handleSecondFactorSuccess(sessionId: SessionId, updatedScopes: List<String>)

    /**
     * This and every failed step below sign the account out, leaving it Disabled.
     */
    suspend fun handleSecondFactorFailed(sessionId: SessionId)

    suspend fun handleTwoPassModeSuccess(sessionId: SessionId)

    suspend fun handleTwoPassModeFailed(sessionId: SessionId)

    suspend fun handleCreateAddressNeeded(sessionId: SessionId)

    suspend fun handleCreateAddressSuccess(sessionId: SessionId)

    suspend fun handleCreateAddressFailed(sessionId: SessionId)

    suspend fun handleCreateAccountNeeded(sessionId: SessionId)

    suspend fun handleCreateAccountSuccess(sessionId: SessionId)

    suspend fun handleCreateAccountFailed(sessionId: SessionId)

    suspend fun handleDeviceSecretNeeded(sessionId: SessionId)

    suspend fun handleDeviceSecretSuccess(sessionId: SessionId)

    suspend fun handleDeviceSecretFailed(sessionId: SessionId)

    suspend fun handleUnlockFailed(sessionId: SessionId)

    /** The account is set up: it becomes usable and the primary one; the sign-in secrets are forgotten. */
    suspend fun handleAccountReady(userId: UserId)

    /**
     * Only sets NotReady; the session is kept.
     */
    suspend fun handleAccountNotReady(userId: UserId)

    /**
     * Same as AccountManager.disableAccount.
     */
    suspend fun handleAccountDisabled(userId: UserId)
}
