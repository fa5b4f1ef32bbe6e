package me.proton.core.auth.domain

import me.proton.core.account.domain.entity.AccountType
import me.proton.core.accountmanager.domain.AccountWorkflowHandler
import me.proton.core.auth.domain.entity.AuthInfo
import me.proton.core.auth.domain.entity.SessionInfo
import me.proton.core.auth.domain.feature.IsSsoEnabled
import me.proton.core.auth.domain.usecase.CreateLoginSession
import me.proton.core.auth.domain.usecase.CreateLoginSsoSession
import me.proton.core.auth.domain.usecase.GetAuthInfoAuto
import me.proton.core.auth.domain.usecase.GetAuthInfoSrp
import me.proton.core.auth.domain.usecase.GetAuthInfoSso
import me.proton.core.auth.domain.usecase.PostLoginAccountSetup
import me.proton.core.auth.domain.usecase.PostLoginSsoAccountSetup
import me.proton.core.crypto.common.keystore.KeyStoreCrypto
import me.proton.core.network.domain.session.SessionId
import javax.inject.Inject

/**
 * Sign-in in two steps (the username, then the password or single sign-on), up to a ready account or the step the
 * user must give next ([PostLoginAccountSetup.Result]). A set-up that throws, or keys that do not unlock, sign the new
 * account out again.
 */
class LoginFlow @Inject constructor(
    private val requiredAccountType: AccountType,
    private val keyStoreCrypto: KeyStoreCrypto,
    private val accountWorkflow: AccountWorkflowHandler,
    private val isSsoEnabled: IsSsoEnabled,
    private val getAuthInfoAuto: GetAuthInfoAuto,
    private val getAuthInfoSrp: GetAuthInfoSrp,
    private val getAuthInfoSso: GetAuthInfoSso,
    private val createLoginSession: CreateLoginSession,
    private val createLoginSsoSession: CreateLoginSsoSession,
    private val postLoginAccountSetup: PostLoginAccountSetup,
    private val postLoginSsoAccountSetup: PostLoginSsoAccountSetup
) {
    /** How [username] signs in: with a password, or with single sign-on (when offered). */
    suspend fun getAuthInfo(username: String): AuthInfo = when {
        // When single sign-on is off, the answer is always SRP and never Sso.
        isSsoEnabled() -> getAuthInfoAuto(null, username)
        else -> getAuthInfoSrp(null, username)
    }

    /** The single sign-on challenge of [email]. */
    suspend fun getSsoAuthInfo(email: String): AuthInfo.Sso = getAuthInfoSso(null, email)

    /** What a sign-in ended with: its session, and how far the set-up got. */
    data class Result(val sessionId: SessionId, val setup: PostLoginAccountSetup.Result)

    /** Signs [username] in with [password], then sets the account up. */
    suspend fun login(username: String, password: String): Result {
        // The same encrypted password goes to both the session and the set-up, so the clear
        // password is never passed on.
        val encryptedPassword = keyStoreCrypto.encrypt(password)
        // A failure here is thrown as is; the account is disabled only for errors thrown inside
        // setUp.
        val sessionInfo = createLoginSession(username, encryptedPassword, requiredAccountType)
        return setUp(sessionInfo) {
            postLoginAccountSetup(
                userId = sessionInfo.userId,
                encryptedPassword = encryptedPassword,
                requiredAccountType = requiredAccountType,
                isSecondFactorNeeded = sessionInfo.isSecondFactorNeeded,
                isTwoPassModeNeeded = sessionInfo.isTwoPassModeNeeded,
                temporaryPassword = sessionInfo.temporaryPassword
            )
        }
    }

    /** Signs [email] in with the identity provider's [token], then sets the account up (this device's secret). */
    suspend fun loginSso(email: String, token: String): Result {
        // Single sign-on has no password, so nothing is encrypted and the set-up relies on the
        // device secret.
        val sessionInfo = createLoginSsoSession(email, token, requiredAccountType)
        return setUp(sessionInfo) { postLoginSsoAccountSetup(sessionInfo.userId) }
    }

    private suspend fun setUp(
        sessionInfo: SessionInfo,
        block: suspend () -> PostLoginAccountSetup.Result
    ): Result = try {
        val setup = block()
        // A key that does not unlock is not an exception; the account is handled here and the
        // error is still returned to the caller.
        if (setup is PostLoginAccountSetup.Result.Error.UnlockPrimaryKeyError) {
            accountWorkflow.handleUnlockFailed(sessionInfo.sessionId)
        }
        Result(sessionInfo.sessionId, setup)
    } catch (error: Throwable) {
        // Any throwable, cancellation included, disables the new account before it is thrown
        // again.
        accountWorkflow.handleAccountDisabled(sessionInfo.userId)
        throw error
    }
}
