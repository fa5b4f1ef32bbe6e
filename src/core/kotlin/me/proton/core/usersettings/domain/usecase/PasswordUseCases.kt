package me.proton.core.usersettings.domain.usecase

import me.proton.core.accountrecovery.domain.repository.AccountRecoveryRepository
import me.proton.core.auth.domain.repository.AuthRepository
import me.proton.core.auth.domain.usecase.scopes.proofsOf
import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.crypto.common.keystore.EncryptedString
import me.proton.core.crypto.common.keystore.PlainByteArray
import me.proton.core.crypto.common.srp.Auth
import me.proton.core.domain.entity.UserId
import me.proton.core.key.domain.entity.key.unlockOrNull
import me.proton.core.key.domain.repository.KeySaltRepository
import me.proton.core.network.domain.session.SessionProvider
import me.proton.core.user.domain.UserManager
import me.proton.core.user.domain.entity.User
import me.proton.core.user.domain.repository.UserRepository
import me.proton.core.usersettings.domain.entity.UserSettings
import me.proton.core.usersettings.domain.repository.UserSettingsRepository
import java.util.Base64
import javax.inject.Inject

/**
 * The name, else the e-mail. With neither, IllegalArgumentException is thrown, so the password use
 * cases fail before any API call.
 */
private val User.username: String get() = requireNotNull(name ?: email) { "The user has no username." }

/** The SRP verifier of [password] for [username], on a modulus the API gives. */
private suspend fun UserSettingsRepository.authOf(
    cryptoContext: CryptoContext,
    userId: UserId,
    username: String,
    password: EncryptedString
): Auth {
    // A fresh modulus is asked for each verifier.
    val (modulusId, modulus) = getModulus(userId)
    // The plain password bytes are held only for the computation, and use closes them even when it
    // throws.
    return PlainByteArray(cryptoContext.keyStoreCrypto.decrypt(password).toByteArray()).use {
        cryptoContext.srpCrypto.calculatePasswordVerifier(username, it.array, modulusId, modulus)
    }
}

/** The passphrase of [password] with a new salt: the salt (Base64) and the passphrase. */
private fun CryptoContext.newPassphrase(password: EncryptedString): Pair<String, ByteArray> {
    // 16 random bytes, which Base64 turns into a 24-character salt. The salt is sent with the keys
    // so the same passphrase can be derived again.
    val salt = Base64.getEncoder().encodeToString(pgpCrypto.generateRandomBytes(16))
    return salt to pgpCrypto.getPassphrase(keyStoreCrypto.decrypt(password).toByteArray(), salt)
}

/** The keys then unlock on this device with [passphrase]; the user and its key salts are fetched again. */
private suspend fun UserManager.keepUnlocked(
    userRepository: UserRepository,
    keySaltRepository: KeySaltRepository,
    userId: UserId,
    passphrase: ByteArray
) {
    // Fetched before unlocking, so the kept user and key salts are the ones the API has after the
    // change.
    userRepository.getUser(userId, refresh = true)
    keySaltRepository.getKeySalts(userId, refresh = true)
    PlainByteArray(passphrase).use { unlockWithPassphrase(userId, it) }
}

/** Changes the login password (two-password mode): the current [password] proven, with the second factor if on. */
class PerformUpdateLoginPassword @Inject constructor(
    private val authRepository: AuthRepository,
    private val sessionProvider: SessionProvider,
    private val userRepository: UserRepository,
    private val repository: UserSettingsRepository,
    private val cryptoContext: CryptoContext
) {
    suspend operator fun invoke(
        userId: UserId,
        password: EncryptedString,
        newPassword: EncryptedString,
        secondFactorCode: String? = null
    ): UserSettings {
        // Throws when the user has neither a name nor an e-mail.
        val username = userRepository.getUser(userId).username
        // The verifier is for the new password, and the proofs are for the current one.
        val auth = repository.authOf(cryptoContext, userId, username, newPassword)
        val (proofs, srpSession) = authRepository.proofsOf(cryptoContext, sessionProvider, userId, username, password)
        return repository.updateLoginPassword(userId, proofs, srpSession, secondFactorCode, auth)
    }
}

/**
 * Locks the user's keys with the passphrase of [newPassword]; in one-password mode it becomes the login password too.
 * The current [loginPassword] is proven (with the second factor if on); the keys stay unlocked on this device.
 */
class PerformUpdateUserPassword @Inject constructor(
    private val authRepository: AuthRepository,
    private val sessionProvider: SessionProvider,
    private val userRepository: UserRepository,
    private val userManager: UserManager,
    private val keySaltRepository: KeySaltRepository,
    private val repository: UserSettingsRepository,
    private val cryptoContext: CryptoContext
) {
    suspend operator fun invoke(
        twoPasswordMode: Boolean,
        userId: UserId,
        loginPassword: EncryptedString,
        newPassword: EncryptedString,
        secondFactorCode: String? = null
    ): Boolean {
        // Every step below runs before the API call, so a failure here changes nothing on the API.
        val user = userRepository.getUser(userId)
        // A locked user has no passphrase, so nothing can be re-locked or sent.
        val current = requireNotNull(userRepository.getPassphrase(userId)) { "The user is locked." }
        val (salt, passphrase) = cryptoContext.newPassphrase(newPassword)
        // Keys that do not unlock with the current passphrase are left out rather than failing the
        // change. Only the keys that unlock are re-locked and sent.
        val keys = user.keys.mapNotNull { key ->
            key.privateKey.copy(passphrase = current).unlockOrNull(cryptoContext)?.use {
                // The unlocked key is used only inside use and is closed right after it is locked
                // again.
                key.keyId to cryptoContext.pgpCrypto.lock(it.unlockedKey.value, passphrase)
            }
        }.toMap()
        // In two-password mode the login password stays as it is, so no verifier is sent.
        val auth = if (twoPasswordMode) null else repository.authOf(cryptoContext, userId, user.username, newPassword)
        // Proves the current login password, which differs from the key passphrase in two-password
        // mode.
        val (proofs, srpSession) = authRepository.proofsOf(cryptoContext, sessionProvider, userId, user.username, loginPassword)
        repository.updateKeysForPasswordChange(userId, proofs, srpSession, secondFactorCode, salt, keys, auth)
        // Runs only after the API accepted the change. If the call throws, the kept user and keys
        // stay as they were.
        userManager.keepUnlocked(userRepository, keySaltRepository, userId, passphrase)
        // Always true; every failure is thrown instead.
        return true
    }
}

/**
 * Sets [newPassword] once the user's password reset passed its grace period: a new primary key, locked with its
 * passphrase (the old keys stay inactive until recovered).
 */
class PerformResetUserPassword @Inject constructor(
    private val accountRecoveryRepository: AccountRecoveryRepository,
    private val userRepository: UserRepository,
    private val userManager: UserManager,
    private val keySaltRepository: KeySaltRepository,
    private val repository: UserSettingsRepository,
    private val cryptoContext: CryptoContext
) {
    suspend operator fun invoke(userId: UserId, newPassword: EncryptedString): Boolean {
        val username = userRepository.getUser(userId).username
        val (salt, passphrase) = cryptoContext.newPassphrase(newPassword)
        // The new primary key is locked with the new passphrase. The old keys are not touched
        // here.
        val primaryKey = cryptoContext.pgpCrypto.generateNewPrivateKey(username, passphrase)
        // The reset also sets the login password, so a verifier is always sent.
        val auth = repository.authOf(cryptoContext, userId, username, newPassword)
        accountRecoveryRepository.resetPassword(userId, auth, salt, primaryKey)
        userManager.keepUnlocked(userRepository, keySaltRepository, userId, passphrase)
        return true
    }
}

/** Changes the recovery e-mail, the [password] proven (with the second factor if on). */
class PerformUpdateRecoveryEmail @Inject constructor(
    private val authRepository: AuthRepository,
    private val sessionProvider: SessionProvider,
    private val userRepository: UserRepository,
    private val repository: UserSettingsRepository,
    private val cryptoContext: CryptoContext
) {
    suspend operator fun invoke(
        sessionUserId: UserId,
        newRecoveryEmail: String,
        password: EncryptedString,
        secondFactorCode: String? = null
    ): UserSettings {
        val username = userRepository.getUser(sessionUserId).username
        // The current password is proven; the new e-mail is not checked here.
        val (proofs, srpSession) = authRepository.proofsOf(cryptoContext, sessionProvider, sessionUserId, username, password)
        return repository.updateRecoveryEmail(sessionUserId, newRecoveryEmail, proofs, srpSession, secondFactorCode)
    }
}
