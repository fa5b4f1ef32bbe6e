package me.proton.core.auth.domain.usecase.signup

import me.proton.core.account.domain.entity.AccountType
import me.proton.core.accountmanager.domain.AccountWorkflowHandler
import me.proton.core.auth.domain.entity.SessionInfo
import me.proton.core.auth.domain.repository.SignupRepository
import me.proton.core.auth.domain.usecase.PostLoginAccountSetup
import me.proton.core.auth.domain.usecase.SetupPrimaryKeys
import me.proton.core.auth.domain.usecase.toAccount
import me.proton.core.challenge.domain.entity.ChallengeFrameDetails
import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.crypto.common.keystore.EncryptedString
import me.proton.core.crypto.common.keystore.PlainByteArray
import me.proton.core.crypto.common.srp.Auth
import me.proton.core.domain.entity.UserId
import javax.inject.Inject

/** The challenge frames of the sign-up forms: the flow's name and the frames its inputs record. */
class SignupChallengeConfig @Inject constructor() {
    /**
     * Each input's frame name; flowFrames lists them username first, then recovery.
     */
    val flowName: String = "signup"
    val usernameFrame: String = "username"
    val recoveryFrame: String = "recovery"
    /**
     * This is a getter, so each read builds a new list from the two frame names.
     */
    val flowFrames: List<String> get() = listOf(usernameFrame, recoveryFrame)
}

/** The SRP verifier of [password] for a new user [username], under the API's modulus. */
private suspend fun SignupRepository.verifierOf(cryptoContext: CryptoContext, username: String, password: EncryptedString): Auth {
    // The modulus id goes into the verifier, so the API knows which of its moduli it was computed
    // under.
    val (modulus, modulusId) = getRandomModulus()
    // The password is in the clear only inside use, as the bytes of its decrypted text.
    return PlainByteArray(cryptoContext.keyStoreCrypto.decrypt(password).toByteArray()).use {
        cryptoContext.srpCrypto.calculatePasswordVerifier(username, it.array, modulusId, modulus)
    }
}

/** Creates a user [username] with its password (only its SRP verifier leaves the device) and recovery method. */
class PerformCreateUser @Inject constructor(
    private val signupRepository: SignupRepository,
    private val cryptoContext: CryptoContext
) {
    /** [domain]: the domain of its new address (null: a username-only account). */
    suspend operator fun invoke(
        username: String,
        domain: String?,
        password: EncryptedString,
        recoveryEmail: String?,
        recoveryPhone: String?,
        frames: List<ChallengeFrameDetails> = emptyList()
    ): UserId {
        val auth = signupRepository.verifierOf(cryptoContext, username, password)
        // Only the verifier is sent. A null domain and null recovery values are passed on as they
        // are.
        return signupRepository.createUser(username, domain, auth, recoveryEmail, recoveryPhone, frames)
    }
}

/** Creates a user whose address is the [email] it already has. */
class PerformCreateExternalEmailUser @Inject constructor(
    private val signupRepository: SignupRepository,
    private val cryptoContext: CryptoContext
) {
    /**
     * The e-mail itself is the SRP username of the verifier, so later sign-ins must give the same
     * e-mail text.
     */
    suspend operator fun invoke(email: String, password: EncryptedString, frames: List<ChallengeFrameDetails> = emptyList()): UserId =
        signupRepository.createExternalEmailUser(email, signupRepository.verifierOf(cryptoContext, email, password), frames)
}

/**
 * The new user is signed in ([sessionInfo]): its session is kept with its account, its first keys are made from the
 * password, account creation is marked done, and the account is set up until ready (its address on [domain]).
 */
class SetCreateAccountSuccess @Inject constructor(
    private val accountWorkflow: AccountWorkflowHandler,
    private val setupPrimaryKeys: SetupPrimaryKeys,
    private val postLoginAccountSetup: PostLoginAccountSetup
) {
    suspend operator fun invoke(
        sessionInfo: SessionInfo,
        password: EncryptedString,
        requiredAccountType: AccountType,
        domain: String?
    ): PostLoginAccountSetup.Result {
        // The account and session are handed over first, so the key setup and account setup that
        // follow work on an account the workflow already has.
        accountWorkflow.handleSession(sessionInfo.toAccount(requiredAccountType, password), sessionInfo.toSession())
        // The keys are made from the same password the account was stored with.
        setupPrimaryKeys(sessionInfo.userId, password)
        // This is reached only after the keys exist. If key setup throws, creation is never marked
        // done.
        accountWorkflow.handleCreateAccountSuccess(sessionInfo.sessionId)
        // A just-created user has no second factor or second password, and its password is the one
        // it chose, hence the fixed false flags.
        return postLoginAccountSetup(
            userId = sessionInfo.userId,
            encryptedPassword = password,
            requiredAccountType = requiredAccountType,
            isSecondFactorNeeded = false,
            isTwoPassModeNeeded = false,
            temporaryPassword = false,
            internalAddressDomain = domain
        )
    }
}

/** Throws (the API's error) when [email] cannot be a recovery e-mail. */
class ValidateEmail @Inject constructor(private val signupRepository: SignupRepository) {
    suspend operator fun invoke(email: String) = signupRepository.validateEmail(email)
}

/** Throws (the API's error) when [phone] cannot be a recovery phone number. */
class ValidatePhone @Inject constructor(private val signupRepository: SignupRepository) {
    suspend operator fun invoke(phone: String) = signupRepository.validatePhone(phone)
}
