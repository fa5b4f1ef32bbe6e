package me.proton.core.user.data

import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.crypto.common.keystore.EncryptedByteArray
import me.proton.core.crypto.common.keystore.PlainByteArray
import me.proton.core.domain.entity.UserId
import me.proton.core.key.domain.entity.key.unlockOrNull
import me.proton.core.user.domain.entity.UserAddressKey
import me.proton.core.user.domain.entity.UserKey
import me.proton.core.user.domain.repository.PassphraseRepository
import javax.inject.Inject

/**
 * The passphrase of an address key: its token decrypted with a user key, or, for a key without token, the user's
 * own passphrase. Null when the user is locked or no user key decrypts it.
 */
class UserAddressKeySecretProvider @Inject constructor(
    private val passphraseRepository: PassphraseRepository,
    internal val cryptoContext: CryptoContext
) {
    /**
     * The passphrase comes back encrypted with the key store; the plain decrypted bytes are closed
     * as soon as they are encrypted.
     */
    suspend fun getPassphrase(userId: UserId, userKeys: List<UserKey>, key: UserAddressKey): EncryptedByteArray? {
        val userPassphrase = passphraseRepository.getPassphrase(userId) ?: return null
        // A key without token shares the user's passphrase.
        val token = key.token ?: return userPassphrase
        // User keys are tried in order; a key that does not unlock or does not decrypt the token
        // is skipped, and the first success wins.
        return userKeys.firstNotNullOfOrNull { userKey ->
            userKey.privateKey.copy(passphrase = userPassphrase).unlockOrNull(cryptoContext)?.use { unlocked ->
                runCatching { cryptoContext.pgpCrypto.decryptData(token, unlocked.unlockedKey.value) }.getOrNull()
            }
        }?.let { decrypted -> PlainByteArray(decrypted).use { cryptoContext.keyStoreCrypto.encrypt(it) } }
    }
}
