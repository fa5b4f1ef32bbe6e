package me.proton.core.key.domain.entity.key

import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.crypto.common.keystore.EncryptedByteArray
import me.proton.core.crypto.common.pgp.Armored
import me.proton.core.crypto.common.pgp.UnlockedKey

/** The id of a key, as the API gives it. */
data class KeyId(val id: String)

/**
 * An armored private key locked with its [passphrase] (encrypted with the device key store; null: not known on this
 * device, so the key cannot be used yet).
 */
data class PrivateKey(
    val key: Armored,
    val isPrimary: Boolean,
    val isActive: Boolean = true,
    val passphrase: EncryptedByteArray?
)

/**
 * The public half of a key, as other users see it.
 */
data class PublicKey(
    val key: Armored,
    val isPrimary: Boolean,
    val isActive: Boolean = true
)

/** A signed list of an address's keys (key transparency). */
data class PublicSignedKeyList(
    val data: String?,
    val signature: String?,
    val minEpochId: Int?,
    val maxEpochId: Int?,
    val expectedMinEpochId: Int?
)

/** The salt a key's passphrase is derived with from the password (null: the key has none). */
data class KeySalt(
    val keyId: KeyId,
    val keySalt: String?
)

/** An unlocked private key, to close after use. */
class UnlockedPrivateKey(val unlockedKey: UnlockedKey, val isPrimary: Boolean) : AutoCloseable {
    /**
     * Closes the unlocked key; use it with `use` so the key is released even when the block
     * throws.
     */
    override fun close() = unlockedKey.close()
}

/** A key of a user or an address. */
interface KeyHolderPrivateKey {
    val keyId: KeyId
    val privateKey: PrivateKey
}

/** The key unlocked with its passphrase; null when the passphrase is not known or does not unlock it. */
fun PrivateKey.unlockOrNull(context: CryptoContext): UnlockedPrivateKey? {
    // Without a passphrase on this device there is nothing to unlock with, so the key store is not
    // touched.
    val encrypted = passphrase ?: return null
    // `use` closes the decrypted passphrase once the unlock is done. Only the unlock is inside
    // runCatching, so a wrong passphrase gives null.
    return context.keyStoreCrypto.decrypt(encrypted).use { plain ->
        runCatching { UnlockedPrivateKey(context.pgpCrypto.unlock(key, plain.array), isPrimary) }.getOrNull()
    }
}

/** Whether [passphrase] unlocks this key. */
fun PrivateKey.canUnlock(context: CryptoContext, passphrase: ByteArray): Boolean =
    runCatching { context.pgpCrypto.unlock(key, passphrase).close() }.isSuccess

/** The public key of this private key. */
fun PrivateKey.publicKey(context: CryptoContext): PublicKey =
    PublicKey(context.pgpCrypto.getPublicKey(key), isPrimary, isActive)
