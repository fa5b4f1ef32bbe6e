/*
 * Use cases for signing in and moving sessions between clients. Thin wrappers fetch how a user
 * signs in, and PerformLogin turns the encrypted password and the SRP challenge into proofs. Each
 * Create…Session runs a Perform… use case, then hands the resulting account and session to the
 * account workflow. toAccount derives the states from what sign-in still needs: a second password
 * gives TwoPassModeNeeded, and an enabled second factor gives SecondFactorNeeded.
 * CreateLoginSessionFromFork keeps a session forked from another client, while ForkSession offers
 * this user's session to one.
 */
package me.proton.core.auth.domain.usecase

import me.proton.core.account.domain.entity.Account
import me.proton.core.account.domain.entity.AccountDetails
import me.proton.core.account.domain.entity.AccountState
import me.proton.core.account.domain.entity.AccountType
import me.proton.core.account.domain.entity.SessionDetails
import me.proton.core.account.domain.entity.SessionState
import me.proton.core.account.domain.repository.AccountRepository
import me.proton.core.accountmanager.domain.AccountWorkflowHandler
import me.proton.core.auth.domain.entity.AuthInfo
import me.proton.core.auth.domain.entity.SecondFactorProof
import me.proton.core.auth.domain.entity.SessionInfo
import me.proton.core.auth.domain.repository.AuthRepository
import me.proton.core.challenge.domain.ChallengeManager
import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.crypto.common.keystore.EncryptedString
import me.proton.core.crypto.common.keystore.PlainByteArray
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.session.Session
import me.proton.core.network.domain.session.SessionId
import me.proton.core.network.domain.session.SessionProvider
import me.proton.core.user.domain.UserManager
import javax.inject.Inject

/** The challenge frames of the sign-in form (its username field). */
const val LOGIN_CHALLENGE_FLOW_NAME = "login"
const val LOGIN_CHALLENGE_USERNAME_FRAME = "username"

/**
 * Passes straight to the repository; LoginFlow calls it with a null session id.
 */
class GetAuthInfoSrp @Inject constructor(private val authRepository: AuthRepository) {
    suspend operator fun invoke(sessionId: SessionId?, username: String): AuthInfo.Srp =
        authRepository.getAuthInfoSrp(sessionId, username)
}

class GetAuthInfoSso @Inject constructor(private val authRepository: AuthRepository) {
    suspend operator fun invoke(sessionId: SessionId?, email: String): AuthInfo.Sso =
        authRepository.getAuthInfoSso(sessionId, email)
}

/**
 * The API picks the kind, so callers must check whether they got Srp or Sso, as the type is only
 * AuthInfo.
 */
class GetAuthInfoAuto @Inject constructor(private val authRepository: AuthRepository) {
    suspend operator fun invoke(sessionId: SessionId?, username: String): AuthInfo =
        authRepository.getAuthInfoAuto(sessionId, username)
}

/** Signs [username] in with its password: the SRP proofs of the API's challenge, on the unauthenticated session. */
class PerformLogin @Inject constructor(
    private val authRepository: AuthRepository,
    private val cryptoContext: CryptoContext,
    private val challengeManager: ChallengeManager
) {
    suspend operator fun invoke(
        username: String,
        password: EncryptedString,
        authInfo: AuthInfo.Srp? = null
    ): SessionInfo {
        // A challenge the caller already fetched is reused, which saves a request. Otherwise one
        // is fetched without a session. Its srpSession must be the one sent with the proofs below.
        val info = authInfo ?: authRepository.getAuthInfoSrp(null, username)
        // The keystore-encrypted password is decrypted to bytes only here. use closes the wrapper
        // once the proofs are made, even if generation throws.
        val proofs = cryptoContext.keyStoreCrypto.decrypt(password).toByteArray().let { plain ->
            PlainByteArray(plain).use {
                // The challenge's version is widened to Long; the proofs depend on the username,
                // password, salt, modulus and server ephemeral together.
                cryptoContext.srpCrypto.generateSrpProofs(
                    username, it.array, info.version.toLong(), info.salt, info.modulus, info.serverEphemeral
                )
            }
        }
        // The frames are read at submit time, so they reflect the form's current state.
        val frames = challengeManager.getFramesByFlowName(LOGIN_CHALLENGE_FLOW_NAME)
        // srpSession ties these proofs to the challenge they were computed from; the API checks
        // the server's proof.
        return authRepository.performLogin(frames, username, proofs, info.srpSession)
    }
}

class PerformLoginSso @Inject constructor(private val authRepository: AuthRepository) {
    suspend operator fun invoke(email: String, token: String): SessionInfo = authRepository.performLoginSso(email, token)
}

class PerformLoginLess @Inject constructor(
    private val authRepository: AuthRepository,
    private val challengeManager: ChallengeManager
) {
    /**
     * Uses the same flow's frames as password sign-in.
     */
    suspend operator fun invoke(): SessionInfo =
        authRepository.performLoginLess(challengeManager.getFramesByFlowName(LOGIN_CHALLENGE_FLOW_NAME))
}

/** Gives the second factor of [sessionId]; the session then has the returned scopes. */
class PerformSecondFactor @Inject constructor(private val authRepository: AuthRepository) {
    /**
     * Returns the ScopeInfo the session has after the second factor.
     */
    suspend operator fun invoke(sessionId: SessionId, proof: SecondFactorProof) =
        authRepository.performSecondFactor(sessionId, proof)
}

/** The account of a new sign-in session, as kept until its set-up is done. */
internal fun SessionInfo.toAccount(
    requiredAccountType: AccountType,
    password: EncryptedString?,
    email: String? = null
) = Account(
    userId = userId,
    username = username?.takeUnless { '@' in it },
    email = email ?: username?.takeIf { '@' in it },
    state = if (isTwoPassModeNeeded) AccountState.TwoPassModeNeeded else AccountState.NotReady,
    sessionId = sessionId,
    sessionState = if (isSecondFactorNeeded) SessionState.SecondFactorNeeded else SessionState.Authenticated,
    details = AccountDetails(
        session = SessionDetails(
            initialEventId = eventId,
            requiredAccountType = requiredAccountType,
            secondFactorEnabled = isSecondFactorNeeded,
            twoPassModeEnabled = isTwoPassModeNeeded,
            passphrase = null,
            password = password
        )
    )
)

/** Signs in with a password and keeps the new session with its (not yet ready) account. */
class CreateLoginSession @Inject constructor(
    private val accountWorkflow: AccountWorkflowHandler,
    private val performLogin: PerformLogin
) {
    // If performLogin throws, nothing is handed to the workflow. Otherwise the account carries the
    // encrypted password for the later key unlock. Its state comes from toAccount: for example, a
    // session with PasswordMode.Two starts as TwoPassModeNeeded.
    suspend operator fun invoke(
        username: String,
        password: EncryptedString,
        requiredAccountType: AccountType,
        authInfo: AuthInfo.Srp? = null
    ): SessionInfo = performLogin(username, password, authInfo).also { sessionInfo ->
        accountWorkflow.handleSession(sessionInfo.toAccount(requiredAccountType, password), sessionInfo.toSession())
    }
}

/** Signs in with the identity provider's token and keeps the new session with its account. */
class CreateLoginSsoSession @Inject constructor(
    private val accountWorkflow: AccountWorkflowHandler,
    private val performLoginSso: PerformLoginSso
) {
    /**
     * No password is kept. The given email is passed explicitly, so the account's email is set
     * even when the session's username has no '@'.
     */
    suspend operator fun invoke(email: String, token: String, requiredAccountType: AccountType): SessionInfo =
        performLoginSso(email, token).also { sessionInfo ->
            accountWorkflow.handleSession(sessionInfo.toAccount(requiredAccountType, null, email), sessionInfo.toSession())
        }
}

/** Opens a session without credentials (a new credential-less user) and keeps it with its account. */
class CreateLoginLessSession @Inject constructor(
    private val requiredAccountType: AccountType,
    private val accountWorkflow: AccountWorkflowHandler,
    private val performLoginLess: PerformLoginLess
) {
    /**
     * Neither password nor email is given, so the account's username or email comes only from the
     * session's username.
     */
    suspend operator fun invoke(): SessionInfo = performLoginLess().also { sessionInfo ->
        accountWorkflow.handleSession(sessionInfo.toAccount(requiredAccountType, null), sessionInfo.toSession())
    }
}

/**
 * Keeps a session another device forked for this one (device migration) with its (not yet ready) account; the key
 * [passphrase] the fork carried unlocks the user. [PostLoginAccountSetup] then makes the account ready.
 */
class CreateLoginSessionFromFork @Inject constructor(
    private val accountRepository: AccountRepository,
    private val accountWorkflowHandler: AccountWorkflowHandler,
    private val userManager: UserManager
) {
    suspend operator fun invoke(
        requiredAccountType: AccountType,
        passphrase: PlainByteArray?,
        session: Session.Authenticated
    ): UserId {
        val userId = session.userId
        // Positional: no initial event id, the required type, second factor and two-pass both
        // false, and no passphrase or password.
        val details = SessionDetails(null, requiredAccountType, false, false, null, null)
        // Username and email start null until the user is fetched below.
        val account = Account(
            userId, null, null, AccountState.NotReady, session.sessionId, SessionState.Authenticated,
            AccountDetails(details)
        )
        // The session is handed over before the user is fetched, so that fetch can use it.
        accountWorkflowHandler.handleSession(account, session)
        // refresh = true requests the user from the API rather than a kept copy.
        val user = userManager.getUser(userId, refresh = true)
        // The same account, now named, is stored again with its session.
        accountRepository.createOrUpdateAccountSession(account.copy(username = user.name, email = user.email), session)
        // With no passphrase, no unlock is tried and unlocked stays null.
        val unlocked = passphrase?.let { userManager.unlockWithPassphrase(userId, it) }
        // Only an Error result reports the failed unlock; success or a null result leaves the
        // account as it is.
        if (unlocked is UserManager.UnlockResult.Error) accountWorkflowHandler.handleUnlockFailed(session.sessionId)
        // The user id is returned even after a failed unlock; the caller learns of it through the
        // workflow.
        return userId
    }
}

/** Offers the session of [userId] to another client; the selector it claims the fork with. */
class ForkSession @Inject constructor(
    private val authRepository: AuthRepository,
    private val sessionProvider: SessionProvider
) {
    suspend operator fun invoke(
        userId: UserId,
        payload: String?,
        childClientId: String,
        independent: Boolean,
        userCode: String? = null
    ): String {
        // A user without a session throws IllegalArgumentException with this message before any
        // API call.
        val sessionId = requireNotNull(sessionProvider.getSessionId(userId)) { "No session for $userId." }
        // The returned selector is what the child client claims the fork with.
        return authRepository.forkSession(sessionId, payload, childClientId, independent, userCode)
    }
}
