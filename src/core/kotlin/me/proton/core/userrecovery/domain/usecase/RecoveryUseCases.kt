package me.proton.core.userrecovery.domain.usecase

import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.crypto.common.pgp.Armored
import me.proton.core.crypto.common.pgp.UnlockedKey
import me.proton.core.domain.entity.UserId
import me.proton.core.eventmanager.domain.EventManagerConfig
import me.proton.core.eventmanager.domain.EventManagerProvider
import me.proton.core.key.domain.entity.key.KeyId
import me.proton.core.key.domain.entity.key.unlockOrNull
import me.proton.core.user.domain.UserManager
import me.proton.core.user.domain.entity.UserKey
import me.proton.core.user.domain.repository.PassphraseRepository
import me.proton.core.user.domain.repository.UserRepository
import me.proton.core.user.domain.repository.UserRemoteDataSource
import me.proton.core.usersettings.domain.repository.UserSettingsRemoteDataSource
import java.security.MessageDigest
import java.util.Base64
import javax.inject.Inject

/** Base64 of the SHA-256 of a recovery secret: how the API and the recovery files name it. */
fun recoverySecretHash(secret: String): String =
    Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(secret.toByteArray()))

/** A recovery file: its armored keys, each Base64, comma-separated. */
private fun List<Armored>.toRecoveryFile() = joinToString(",") { Base64.getEncoder().encodeToString(it.toByteArray()) }

/**
 * This reverses toRecoveryFile. Base64 has no comma, so splitting on "," gives each key back: "a"
 * and "b" are written as "YQ==,Yg==".
 */
private fun String.recoveryFileKeys(): List<Armored> = split(",").map { String(Base64.getDecoder().decode(it)) }

/** The active keys of the user that unlock with its passphrase on this device (to be closed by the caller). */
class GetUnlockedUserKeys @Inject constructor(
    private val cryptoContext: CryptoContext,
    private val userManager: UserManager
) {
    /**
     * A key whose active flag is null counts as active. Keys that fail to unlock are dropped, so
     * the list can be shorter than the user's keys, or empty.
     */
    suspend operator fun invoke(userId: UserId): List<UnlockedKey> =
        userManager.getUser(userId).keys.filter { it.active != false }.mapNotNull { it.privateKey.unlockOrNull(cryptoContext)?.unlockedKey }
}

/** A new recovery secret (32 random bytes, Base64) for the user's primary key, with its signature by that key. */
class GetRecoverySecret @Inject constructor(
    private val userManager: UserManager,
    private val cryptoContext: CryptoContext
) {
    /**
     * Returns the secret and its signature. Both the API and later checks use the secret as this
     * Base64 text, never as the raw bytes.
     */
    suspend operator fun invoke(userId: UserId): Pair<String, String> {
        val primary = requireNotNull(userManager.getUser(userId).keys.firstOrNull { it.privateKey.isPrimary }) { "No primary key." }
        // 32 random bytes encode to 44 Base64 characters, ending in one "=".
        val secret = Base64.getEncoder().encodeToString(cryptoContext.pgpCrypto.generateRandomBytes(32))
        val unlocked = requireNotNull(primary.privateKey.unlockOrNull(cryptoContext)) { "The primary key is locked." }
        // The unlocked primary key is closed once the secret is signed.
        return unlocked.use { secret to cryptoContext.pgpCrypto.signText(secret, it.unlockedKey.value) }
    }
}

/** Sets a new recovery secret of the user's primary key on the API; the user's events then bring its hash. */
class SetRecoverySecretRemote @Inject constructor(
    private val eventManagerProvider: EventManagerProvider,
    private val getRecoverySecret: GetRecoverySecret,
    private val userSettingsRemoteDataSource: UserSettingsRemoteDataSource
) {
    /**
     * Core events are processed right after the call so the local user gets the new hash at once.
     * If getRecoverySecret throws, nothing is sent.
     */
    suspend operator fun invoke(userId: UserId) {
        val (secret, signature) = getRecoverySecret(userId)
        userSettingsRemoteDataSource.setRecoverySecret(userId, secret, signature)
        eventManagerProvider.get(EventManagerConfig.Core(userId)).process()
    }
}

/**
 * The recovery secret of the user's primary key, from the API: only when its hash is the key's and the key signed it.
 */
class GetExistingVerifiedRecoverySecret @Inject constructor(
    private val cryptoContext: CryptoContext,
    private val userRemoteDataSource: UserRemoteDataSource,
    private val userRepository: UserRepository
) {
    /**
     * Null when there is no primary key, hash or signature, when the API has no secret under that
     * hash, or when a check fails.
     */
    suspend operator fun invoke(userId: UserId): String? {
        val primary = userRepository.getUser(userId).keys.firstOrNull { it.privateKey.isPrimary } ?: return null
        val hash = primary.recoverySecretHash ?: return null
        val signature = primary.recoverySecretSignature ?: return null
        val secret = userRemoteDataSource.fetchRecoverySecrets(userId)[hash] ?: return null
        val publicKey = cryptoContext.pgpCrypto.getPublicKey(primary.privateKey.key)
        // Both checks must pass. The hash ties the secret to the one named on the key, and the
        // signature ties it to the key itself.
        return secret.takeIf { recoverySecretHash(it) == hash && cryptoContext.pgpCrypto.verifyText(it, signature, publicKey) }
    }
}

/** What goes in a recovery file: the user's unlocked keys, each locked with the recovery secret. */
data class RecoveryFileContent(val file: String, val keyCount: Int, val recoverySecretHash: String)

class GetRecoveryFile @Inject constructor(
    private val cryptoContext: CryptoContext,
    private val getExistingVerifiedRecoverySecret: GetExistingVerifiedRecoverySecret,
    private val getUnlockedUserKeys: GetUnlockedUserKeys
) {
    /**
     * Throws when there is no verified secret. keyCount counts only the keys that unlocked, so it
     * can be zero.
     */
    suspend operator fun invoke(userId: UserId): RecoveryFileContent {
        val secret = requireNotNull(getExistingVerifiedRecoverySecret(userId)) { "No verified recovery secret." }
        val keys = getUnlockedUserKeys(userId)
        // Keys are locked with the UTF-8 bytes of the Base64 secret text, the same bytes unlocking
        // uses. Each unlocked key is closed after locking.
        val locked = keys.map { key -> key.use { cryptoContext.pgpCrypto.lock(it.value, secret.toByteArray()) } }
        return RecoveryFileContent(locked.toRecoveryFile(), locked.size, recoverySecretHash(secret))
    }
}

/** The user's keys that do not unlock with its passphrase (e.g. after a password reset): to recover. */
class GetRecoveryInactiveUserKeys @Inject constructor(
    private val userManager: UserManager,
    private val cryptoContext: CryptoContext
) {
    /**
     * A key is to be recovered when it is marked inactive or does not unlock. use { true } only
     * tests the unlock and closes the key at once.
     */
    suspend operator fun invoke(userId: UserId): List<UserKey> =
        userManager.getUser(userId, refresh = true).keys.filter { key ->
            key.active == false || key.privateKey.unlockOrNull(cryptoContext)?.use { true } != true
        }
}

/**
 * The [inactiveKeys] found in [recoveryFiles] (by secret hash), unlocked with their recovery secrets from the API and
 * locked again with the user's current passphrase.
 */
class GetRecoveryPrivateKeys @Inject constructor(
    private val userRemoteDataSource: UserRemoteDataSource,
    private val passphraseRepository: PassphraseRepository,
    private val cryptoContext: CryptoContext
) {
    /**
     * Throws when no passphrase is kept. Files whose hash has no secret on the API, and keys that
     * match no inactive fingerprint, are skipped. A key found in two files keeps the last.
     */
    suspend operator fun invoke(userId: UserId, inactiveKeys: List<UserKey>, recoveryFiles: Map<String, String>): Map<KeyId, Armored> {
        val pgp = cryptoContext.pgpCrypto
        val passphrase = requireNotNull(passphraseRepository.getPassphrase(userId)) { "The user is locked." }
        val secrets = userRemoteDataSource.fetchRecoverySecrets(userId)
        val wanted = inactiveKeys.associateBy { pgp.getFingerprint(it.privateKey.key) }
        // The decrypted passphrase is closed after every key has been locked with it.
        return cryptoContext.keyStoreCrypto.decrypt(passphrase).use { current ->
            recoveryFiles.flatMap { (hash, file) ->
                val secret = secrets[hash] ?: return@flatMap emptyList()
                file.recoveryFileKeys().mapNotNull { key ->
                    val keyId = wanted[pgp.getFingerprint(key)]?.keyId ?: return@mapNotNull null
                    // A wrong secret or a damaged key is skipped, so it does not stop the other
                    // keys.
                    runCatching { pgp.unlock(key, secret.toByteArray()) }.getOrNull()?.use { keyId to pgp.lock(it.value, current.array) }
                }
            }.toMap()
        }
    }
}

/** Tells the user that keys were recovered on this device. */
interface ShowDeviceRecoveryNotification {
    operator fun invoke(userId: UserId)
}

