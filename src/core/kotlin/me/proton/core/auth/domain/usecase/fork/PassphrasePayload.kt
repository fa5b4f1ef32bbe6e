package me.proton.core.auth.domain.usecase.fork

import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.crypto.common.keystore.EncryptedByteArray
import me.proton.core.crypto.common.keystore.PlainByteArray
import me.proton.core.crypto.common.pgp.SessionKey
import me.proton.core.domain.entity.UserId
import me.proton.core.user.domain.repository.PassphraseRepository
import java.util.Base64
import javax.inject.Inject

/**
 * The payload a session fork carries to the other client: the user's key passphrase encrypted with [encryptionKey]
 * (AES-256, the key the two clients share, e.g. through a QR code; kept encrypted here). Null when the user is locked.
 */
class GetEncryptedPassphrasePayload @Inject constructor(
    private val passphraseRepository: PassphraseRepository,
    private val cryptoContext: CryptoContext
) {
    suspend operator fun invoke(userId: UserId, encryptionKey: EncryptedByteArray): String? {
        // Null when no passphrase is kept for [userId], i.e. the user is locked.
        val passphrase = passphraseRepository.getPassphrase(userId) ?: return null
        val keyStore = cryptoContext.keyStoreCrypto
        // Both the passphrase and the key are decrypted only for this call, and use() closes each
        // afterwards.
        return keyStore.decrypt(passphrase).use { plain ->
            keyStore.decrypt(encryptionKey).use { key ->
                Base64.getEncoder().encodeToString(cryptoContext.pgpCrypto.encryptData(plain.array, SessionKey(key.array, AES256)))
            }
        }
    }
}

/** The key passphrase of a fork's [payload] (see [GetEncryptedPassphrasePayload]). */
class DecryptPassphrasePayload @Inject constructor(
    private val cryptoContext: CryptoContext
) {
    /**
     * The inverse of [GetEncryptedPassphrasePayload]: Base64 decoding first, then decryption with
     * the same key and [AES256].
     */
    operator fun invoke(payload: String, encryptionKey: EncryptedByteArray): PlainByteArray =
        cryptoContext.keyStoreCrypto.decrypt(encryptionKey).use { key ->
            PlainByteArray(cryptoContext.pgpCrypto.decryptData(Base64.getDecoder().decode(payload), SessionKey(key.array, AES256)))
        }
}

/**
 * Both ends of a fork must use this same algorithm name for the session key.
 */
internal const val AES256 = "aes256"
