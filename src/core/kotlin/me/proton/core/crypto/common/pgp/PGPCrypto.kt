package me.proton.core.crypto.common.pgp

/** An armored OpenPGP block (key, message, signature). */
typealias Armored = String

/** A binary OpenPGP block. */
typealias Unarmored = ByteArray

/** An armored encrypted message. */
typealias EncryptedMessage = String

/** An armored detached signature. */
typealias Signature = String

/** The key packets of a message: its session key encrypted to the recipients' keys. */
typealias KeyPacket = ByteArray

/** The data packet of a message: its content encrypted with the session key. */
typealias DataPacket = ByteArray

/**
 * OpenPGP. A private key is kept [Armored] and locked with a passphrase; [unlock] gives its
 * unlocked form ([Unarmored], to be closed after use), which decrypts and signs.
 */
interface PGPCrypto {
    /** A new private key for [username], locked with [passphrase]. */
    fun generateNewPrivateKey(username: String, passphrase: ByteArray): Armored

    /** The unlocked [privateKey]; throws [CryptoException] when [passphrase] is not its own. */
    fun unlock(privateKey: Armored, passphrase: ByteArray): UnlockedKey

    /** The [unlockedKey] locked with [passphrase]. */
    fun lock(unlockedKey: Unarmored, passphrase: ByteArray): Armored

    fun getPublicKey(privateKey: Armored): Armored
    fun getFingerprint(key: Armored): String

    /**
     * This overload and encryptData(ByteArray, Armored) return an armored message. The SessionKey
     * overload below returns a bare data packet.
     */
    fun encryptText(plainText: String, publicKey: Armored): EncryptedMessage
    fun encryptData(data: ByteArray, publicKey: Armored): EncryptedMessage
    fun encryptAndSignText(plainText: String, publicKey: Armored, unlockedKey: Unarmored): EncryptedMessage
    fun encryptAndSignData(data: ByteArray, publicKey: Armored, unlockedKey: Unarmored): EncryptedMessage

    fun decryptText(message: EncryptedMessage, unlockedKey: Unarmored): String
    fun decryptData(message: EncryptedMessage, unlockedKey: Unarmored): ByteArray

    /** Decrypts with the first of [unlockedKeys] that can; the signature is checked against [publicKeys]. */
    fun decryptAndVerifyText(
        message: EncryptedMessage,
        publicKeys: List<Armored>,
        unlockedKeys: List<Unarmored>
    ): DecryptedText

    /**
     * Same rule as decryptAndVerifyText: the first unlocked key that can decrypt wins, and
     * signatures are checked against publicKeys.
     */
    fun decryptAndVerifyData(
        message: EncryptedMessage,
        publicKeys: List<Armored>,
        unlockedKeys: List<Unarmored>
    ): DecryptedData

    fun signText(plainText: String, unlockedKey: Unarmored): Signature
    fun signData(data: ByteArray, unlockedKey: Unarmored): Signature

    /** Whether [signature] of [plainText] verifies against [publicKey]. */
    fun verifyText(plainText: String, signature: Signature, publicKey: Armored): Boolean
    fun verifyData(data: ByteArray, signature: Signature, publicKey: Armored): Boolean

    fun generateNewSessionKey(): SessionKey
    fun encryptSessionKey(sessionKey: SessionKey, publicKey: Armored): KeyPacket
    fun decryptSessionKey(keyPacket: KeyPacket, unlockedKey: Unarmored): SessionKey
    /**
     * Only the content is encrypted. Send the session key separately as a KeyPacket from
     * encryptSessionKey.
     */
    fun encryptData(data: ByteArray, sessionKey: SessionKey): DataPacket
    /**
     * The overload is chosen by argument types: a DataPacket with a SessionKey lands here, and an
     * armored message with an unlocked key goes to decryptData above.
     */
    fun decryptData(data: DataPacket, sessionKey: SessionKey): ByteArray

    fun getArmored(data: Unarmored): Armored
    fun getUnarmored(data: Armored): Unarmored

    fun generateRandomBytes(size: Long): ByteArray

    /** The passphrase of a user's keys, derived from the [password] and the key's salt ([encodedSalt], Base64). */
    fun getPassphrase(password: ByteArray, encodedSalt: String): ByteArray
}

/** An unlocked private key; [close] wipes it. */
class UnlockedKey(val value: Unarmored) : AutoCloseable {
    /**
     * This zeroes the key bytes in place. Call it once the key is no longer needed, for example
     * through use { }.
     */
    override fun close() = value.fill(0)
}

/** A session key and its symmetric algorithm (e.g. "aes256"). */
data class SessionKey(val key: ByteArray, val algorithm: String) {
    /**
     * Keys compare by content and algorithm, so the same bytes under a different algorithm are a
     * different session key.
     */
    override fun equals(other: Any?): Boolean =
        other is SessionKey && key.contentEquals(other.key) && algorithm == other.algorithm

    override fun hashCode(): Int = 31 * key.contentHashCode() + algorithm.hashCode()
}

enum class VerificationStatus { Success, Failure, NotSigned, NoVerifier }

data class DecryptedText(val text: String, val status: VerificationStatus)

/**
 * Compares the decrypted bytes by content, for the same reason as EncryptedByteArray.
 */
data class DecryptedData(val data: ByteArray, val status: VerificationStatus) {
    override fun equals(other: Any?): Boolean =
        other is DecryptedData && data.contentEquals(other.data) && status == other.status

    override fun hashCode(): Int = 31 * data.contentHashCode() + status.hashCode()
}

/**
 * unlock throws this when the passphrase does not match.
 */
class CryptoException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
