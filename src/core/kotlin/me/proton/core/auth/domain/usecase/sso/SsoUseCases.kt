package me.proton.core.auth.domain.usecase.sso

import me.proton.core.auth.domain.entity.AuthDeviceId
import me.proton.core.auth.domain.entity.AuthDeviceState
import me.proton.core.auth.domain.entity.DeviceSecret
import me.proton.core.auth.domain.entity.DeviceSecretString
import me.proton.core.auth.domain.repository.AuthDeviceRepository
import me.proton.core.auth.domain.repository.AuthRepository
import me.proton.core.auth.domain.repository.DeviceSecretRepository
import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.crypto.common.keystore.EncryptedByteArray
import me.proton.core.crypto.common.keystore.EncryptedString
import me.proton.core.crypto.common.keystore.PlainByteArray
import me.proton.core.crypto.common.pgp.SessionKey
import me.proton.core.domain.entity.UserId
import me.proton.core.key.domain.entity.key.unlockOrNull
import me.proton.core.user.domain.UserManager
import me.proton.core.user.domain.repository.PassphraseRepository
import me.proton.core.user.domain.repository.UserRepository
import me.proton.core.usersettings.domain.repository.OrganizationRepository
import java.security.MessageDigest
import java.util.Base64
import javax.inject.Inject

/*
 * Single-sign-on users have no password for their keys: each device keeps a random secret (AES-256), and gets the
 * key passphrase encrypted with it ("encrypted secret") from a device that has it (another device of the user, or
 * the user with the backup password). A new device registers with its secret encrypted to the user's public key
 * (the activation token), so that a device of the user can read it, check the confirmation code the new device
 * shows, and give it the passphrase.
 */

private const val AES256 = "aes256"
/**
 * A device secret is 32 bytes, the key size of AES-256; as Base64 it is 44 characters.
 */
private const val SECRET_SIZE = 32L

/**
 * Turns the Base64 secret back into its 32 raw bytes, used as an AES-256 session key.
 */
private fun DeviceSecretString.toSessionKey() = SessionKey(Base64.getDecoder().decode(this), AES256)

/** The key [passphrase], encrypted with the device secret [deviceSecret] (for that device). */
class GetEncryptedSecret @Inject constructor(
    private val cryptoContext: CryptoContext
) {
    // The passphrase is in the clear only inside use. The result is the encrypted data as Base64.
    operator fun invoke(passphrase: EncryptedByteArray, deviceSecret: DeviceSecretString): String =
        cryptoContext.keyStoreCrypto.decrypt(passphrase).use { plain ->
            Base64.getEncoder().encodeToString(cryptoContext.pgpCrypto.encryptData(plain.array, deviceSecret.toSessionKey()))
        }
}

/** Registers this device for [userId] with a new secret (kept on the device, encrypted with the device key store). */
class CreateAuthDevice @Inject constructor(
    private val authDeviceRepository: AuthDeviceRepository,
    private val deviceSecretRepository: DeviceSecretRepository,
    private val userRepository: UserRepository,
    private val cryptoContext: CryptoContext
) {
    suspend operator fun invoke(userId: UserId, deviceName: String): DeviceSecret {
        val pgp = cryptoContext.pgpCrypto
        // A new secret is made on every call, so a second registration gives the device a
        // different secret and a different confirmation code.
        val secret = Base64.getEncoder().encodeToString(pgp.generateRandomBytes(SECRET_SIZE))
        // Refreshed so the primary key is current. A user without a primary key gets no activation
        // token.
        val userKey = userRepository.getUser(userId, refresh = true).keys.firstOrNull { it.privateKey.isPrimary }
        // With a null token no device of the user can read this secret, so
        // ValidateConfirmationCode returns null for it.
        val activationToken = userKey?.let { pgp.encryptText(secret, pgp.getPublicKey(it.privateKey.key)) }
        val (deviceId, token) = authDeviceRepository.createDevice(userId, deviceName, activationToken)
        // Stored only after the API created the device, so the kept secret is paired with the
        // deviceId it was given.
        return DeviceSecret(userId, deviceId, cryptoContext.keyStoreCrypto.encrypt(secret), token).also {
            deviceSecretRepository.upsert(it)
        }
    }
}

/** The secret of the device kept for [userId], in the clear. */
internal fun DeviceSecret.plainSecret(cryptoContext: CryptoContext): DeviceSecretString =
    cryptoContext.keyStoreCrypto.decrypt(secret)

/** The key passphrase this device got, decrypted with its [deviceSecret]; throws while it got none. */
class AssociateAuthDevice @Inject constructor(
    private val authDeviceRepository: AuthDeviceRepository,
    private val cryptoContext: CryptoContext
) {
    suspend operator fun invoke(deviceSecret: DeviceSecret): PlainByteArray {
        val encrypted = authDeviceRepository.associateDevice(deviceSecret.userId, deviceSecret.deviceId, deviceSecret.token)
        val key = deviceSecret.plainSecret(cryptoContext).toSessionKey()
        // The API's answer is the Base64 text GetEncryptedSecret made for this device.
        return PlainByteArray(cryptoContext.pgpCrypto.decryptData(Base64.getDecoder().decode(encrypted), key))
    }
}

/** Gives the device [deviceId] (whose secret is [deviceSecret]) the key [passphrase]. */
class ActivateAuthDevice @Inject constructor(
    private val authDeviceRepository: AuthDeviceRepository,
    private val getEncryptedSecret: GetEncryptedSecret,
    private val cryptoContext: CryptoContext
) {
    suspend operator fun invoke(
        userId: UserId,
        deviceId: AuthDeviceId,
        deviceSecret: DeviceSecretString,
        passphrase: EncryptedByteArray
    ) = authDeviceRepository.activateDevice(userId, deviceId, getEncryptedSecret(passphrase, deviceSecret))

    /** Gives this device (its kept [deviceSecret]) the key [passphrase]. */
    suspend operator fun invoke(deviceSecret: DeviceSecret, passphrase: EncryptedByteArray) =
        invoke(deviceSecret.userId, deviceSecret.deviceId, deviceSecret.plainSecret(cryptoContext), passphrase)
}

class RejectAuthDevice @Inject constructor(
    private val authDeviceRepository: AuthDeviceRepository
) {
    suspend operator fun invoke(userId: UserId, deviceId: AuthDeviceId) = authDeviceRepository.rejectAuthDevice(userId, deviceId)
}

class DeleteAuthDeviceRemote @Inject constructor(
    private val authDeviceRepository: AuthDeviceRepository
) {
    suspend operator fun invoke(userId: UserId, deviceId: AuthDeviceId) = authDeviceRepository.deleteRemote(userId, deviceId)
}

/**
 * The confirmation code a device shows while it waits (the user types it on the device that approves it): the first
 * four characters of a digest of its secret, in an alphabet without look-alike characters.
 */
class GenerateConfirmationCode @Inject constructor(
    private val deviceSecretRepository: DeviceSecretRepository,
    private val cryptoContext: CryptoContext
) {
    suspend operator fun invoke(userId: UserId): String {
        // Throws when this device kept no secret for the user.
        val deviceSecret = requireNotNull(deviceSecretRepository.getByUserId(userId)) { "This device has no secret." }
        return codeOf(deviceSecret.plainSecret(cryptoContext))
    }

    companion object {
        /**
         * These 32 characters leave out I, L, O and U. Each digest byte maps evenly onto them,
         * since 256 is 8 × 32.
         */
        private const val ALPHABET = "0123456789ABCDEFGHJKMNPQRSTVWXYZ"
        private const val LENGTH = 4

        /**
         * Each of the first four digest bytes, read unsigned (0..255), picks ALPHABET[byte % 32].
         * For example, 0xC8 = 200 gives index 8, '8', and 0xFF gives 31, 'Z'. Without the mask, a
         * negative byte would give a negative index.
         */
        fun codeOf(secret: DeviceSecretString): String =
            MessageDigest.getInstance("SHA-256").digest(Base64.getDecoder().decode(secret))
                .take(LENGTH).joinToString("") { ALPHABET[(it.toInt() and 0xFF) % ALPHABET.length].toString() }
    }
}

/**
 * Checks the [code] the user typed against the device [deviceId] waiting for approval: its secret (its activation
 * token, decrypted with the unlocked user key) must give that code. The secret when it does, else null.
 */
class ValidateConfirmationCode @Inject constructor(
    private val authDeviceRepository: AuthDeviceRepository,
    private val userRepository: UserRepository,
    private val passphraseRepository: PassphraseRepository,
    private val cryptoContext: CryptoContext
) {
    suspend operator fun invoke(userId: UserId, deviceId: AuthDeviceId, code: String): DeviceSecretString? {
        // Refreshed so a device registered moments ago is found; throws when the API does not know
        // the device.
        val device = requireNotNull(authDeviceRepository.getByDeviceId(userId, deviceId, refresh = true)) { "No device $deviceId." }
        // Without an activation token there is nothing to check the code against, so there is no
        // approval.
        val token = device.activationToken ?: return null
        val passphrase = requireNotNull(passphraseRepository.getPassphrase(userId)) { "The user is locked." }
        // Tries each user key in turn. A key that does not unlock, or does not decrypt the token,
        // is skipped, and the first secret decrypted wins.
        val secret = userRepository.getUser(userId).keys.firstNotNullOfOrNull { key ->
            key.privateKey.copy(passphrase = passphrase).unlockOrNull(cryptoContext)?.use { unlocked ->
                runCatching { cryptoContext.pgpCrypto.decryptText(token, unlocked.unlockedKey.value) }.getOrNull()
            }
        } ?: return null
        // The comparison is trimmed and case-insensitive, so " ab12 " matches the code AB12.
        return secret.takeIf { GenerateConfirmationCode.codeOf(it).equals(code.trim(), ignoreCase = true) }
    }
}

/** How a device without the key passphrase can get it: from another active device, and/or from an administrator. */
class CheckOtherDevices @Inject constructor(
    private val authDeviceRepository: AuthDeviceRepository,
    private val organizationRepository: OrganizationRepository
) {
    data class Result(val hasOtherActiveDevices: Boolean, val adminEmail: String?)

    suspend operator fun invoke(userId: UserId, thisDevice: AuthDeviceId?): Result {
        /**
         * A null thisDevice counts every active device of the user.
         */
        val others = authDeviceRepository.getByUserId(userId, refresh = true)
            .filter { it.deviceId != thisDevice && it.state == AuthDeviceState.Active }
        /**
         * Any failure reading the organization gives no admin e-mail instead of failing the whole
         * check.
         */
        val admin = runCatching { organizationRepository.getOrganization(userId, refresh = true)?.email }.getOrNull()
        return Result(others.isNotEmpty(), admin)
    }
}

/**
 * Locks the user's keys with a new backup password: a new salt, the passphrase derived from both; kept unlocked on
 * this device with the new passphrase.
 */
class ChangeBackupPassword @Inject constructor(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val userManager: UserManager,
    private val cryptoContext: CryptoContext
) {
    suspend operator fun invoke(userId: UserId, newBackupPassword: EncryptedString) {
        val pgp = cryptoContext.pgpCrypto
        // Throws before anything changes when the keys are locked on this device.
        val current = requireNotNull(userRepository.getPassphrase(userId)) { "The user is locked." }
        // 16 random bytes make a 24-character Base64 salt.
        val salt = Base64.getEncoder().encodeToString(pgp.generateRandomBytes(16))
        val newPassphrase = cryptoContext.keyStoreCrypto.decrypt(newBackupPassword).toByteArray().let { pgp.getPassphrase(it, salt) }
        // Every key is unlocked and relocked before the update is sent. A key that does not unlock
        // throws, and then nothing is sent.
        val keys = userRepository.getUser(userId).keys.associate { key ->
            val unlocked = requireNotNull(key.privateKey.copy(passphrase = current).unlockOrNull(cryptoContext)) {
                "The key ${key.keyId.id} does not unlock."
            }
            key.keyId to unlocked.use { pgp.lock(it.unlockedKey.value, newPassphrase) }
        }
        // All keys and the new salt go in one update.
        authRepository.updatePrivateKeys(userId, salt, keys)
        // Refetched so the kept keys are the relocked ones before unlocking them with the new
        // passphrase.
        userRepository.getUser(userId, refresh = true)
        PlainByteArray(newPassphrase).use { userManager.unlockWithPassphrase(userId, it) }
    }
}

/** Checks the organization's signed invitation of a member (unprivatization), when it has one. */
class VerifyUnprivatization @Inject constructor(
    private val authRepository: AuthRepository,
    private val userRepository: UserRepository,
    private val cryptoContext: CryptoContext
) {
    sealed class Result {
        data object NotNeeded : Result()
        data class Verified(val orgPublicKey: String) : Result()
        data object InvalidSignature : Result()
        data object OtherUser : Result()
    }

    suspend operator fun invoke(userId: UserId): Result {
        val info = authRepository.getUnprivatizationInfo(userId) ?: return Result.NotNeeded
        // The signature is checked first, so an unsigned invitation is rejected whatever user it
        // names.
        val signed = cryptoContext.pgpCrypto.verifyText(info.invitationData, info.invitationSignature, info.orgPublicKey)
        if (!signed) return Result.InvalidSignature
        val email = userRepository.getUser(userId).email
        // The user's e-mail must appear in the signed invitation text, in any letter case. A user
        // without an e-mail is OtherUser.
        return if (email != null && info.invitationData.contains(email, ignoreCase = true)) {
            Result.Verified(info.orgPublicKey)
        } else {
            Result.OtherUser
        }
    }
}
