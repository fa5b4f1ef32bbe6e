package proton.android.authenticator.business.keys.application.create

import javax.inject.Inject
import kotlinx.coroutines.withContext
import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.domain.entity.UserId
import me.proton.core.key.domain.entity.key.publicKey
import me.proton.core.user.domain.repository.UserRepository
import proton.android.authenticator.business.keys.domain.KeysApi
import proton.android.authenticator.business.keys.domain.KeysRepository
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers

/**
 * Makes a new random key for the user's entries, encrypts it to the user's primary key, stores it on the server and
 * keeps it on the device.
 */
class KeyCreator @Inject constructor(
    private val api: KeysApi,
    private val appDispatchers: AppDispatchers,
    private val cryptoContext: CryptoContext,
    private val repository: KeysRepository,
    private val userRepository: UserRepository
) {

    /** Throws [NoSuchElementException] when the user has no active primary key. */
    internal suspend fun create(userId: String) {
        // Key generation and encryption run on the default dispatcher. Only the local save runs
        // back on the caller's context.
        val key = withContext(appDispatchers.default) {
            val userKey = userRepository.getUser(UserId(userId)).keys
                .first { userKey -> userKey.privateKey.isPrimary && userKey.privateKey.isActive }
            // 32 random bytes, which is a 256-bit key.
            val plainKey = cryptoContext.pgpCrypto.generateRandomBytes(KEY_SIZE)
            val encryptedKey = cryptoContext.pgpCrypto.encryptData(plainKey, userKey.privateKey.publicKey(cryptoContext).key)
            // Zeroes the plain key once it is encrypted; only the encrypted form leaves this
            // block.
            plainKey.fill(0)

            api.create(userId = userId, userKeyId = userKey.keyId.id, key = encryptedKey)
        }

        // Saved only after the server call succeeds, so a failed call leaves nothing on the
        // device.
        repository.save(key)
    }

    private companion object {

        private const val KEY_SIZE = 32L

    }

}
