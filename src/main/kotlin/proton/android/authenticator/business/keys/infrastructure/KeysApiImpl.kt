/*
 * Fetches and creates the user's entry keys on the server, and turns every key that comes back
 * into a Key through one private conversion. Both calls switch to the IO dispatcher and call the
 * server through the API client bound to that user. valueOrThrow makes a failed call throw. After
 * each call the user is read from the user repository, because the conversion needs the user's
 * keys to find the one each entry key names. A key that cannot be decrypted is dropped by
 * fetchAll, but it makes create throw.
 */
package proton.android.authenticator.business.keys.infrastructure

import javax.inject.Inject
import kotlinx.coroutines.withContext
import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.crypto.common.pgp.CryptoException
import me.proton.core.domain.entity.UserId
import me.proton.core.key.domain.entity.key.unlockOrNull
import me.proton.core.network.data.ApiProvider
import me.proton.core.user.domain.entity.User
import me.proton.core.user.domain.repository.UserRepository
import proton.android.authenticator.business.keys.domain.Key
import proton.android.authenticator.business.keys.domain.KeysApi
import proton.android.authenticator.business.keys.infrastructure.network.CreateKeyRequestDto
import proton.android.authenticator.business.keys.infrastructure.network.KeyDto
import proton.android.authenticator.business.keys.infrastructure.network.KeysRetrofitApi
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers
import proton.android.authenticator.shared.crypto.domain.contexts.EncryptionContextProvider

/**
 * Keys come from the server encrypted to a user key; they are decrypted with the (unlocked) user key and kept
 * encrypted with the device's key.
 */
class KeysApiImpl @Inject constructor(
    private val apiProvider: ApiProvider,
    private val appDispatchers: AppDispatchers,
    private val cryptoContext: CryptoContext,
    private val encryptionContextProvider: EncryptionContextProvider,
    private val userRepository: UserRepository
) : KeysApi {

    override suspend fun fetchAll(userId: String): List<Key> = withContext(appDispatchers.io) {
        // The response nests the list one level deep, so two keys accesses are needed to reach it.
        val keyDtos = apiProvider.get<KeysRetrofitApi>(UserId(userId))
            .invoke { fetchKeys() }
            .valueOrThrow
            .keys
            .keys
        val user = userRepository.getUser(UserId(userId))

        // mapNotNull skips each key whose user key is missing, cannot be unlocked or fails to
        // decrypt it, so the result can be shorter than the server's list. For example, 3 keys
        // with one unreadable give 2.
        keyDtos.mapNotNull { keyDto -> keyDto.toDomain(user) }
    }

    override suspend fun create(userId: String, userKeyId: String, key: String): Key = withContext(appDispatchers.io) {
        val keyDto = apiProvider.get<KeysRetrofitApi>(UserId(userId))
            .invoke { createKey(CreateKeyRequestDto(key = key, userKeyId = userKeyId)) }
            .valueOrThrow
            .key

        // A null here means the key just created cannot be read on this device. It is reported as
        // a CryptoException rather than returned empty.
        keyDto.toDomain(userRepository.getUser(UserId(userId)))
            ?: throw CryptoException("The user key $userKeyId cannot decrypt the new key")
    }

    /** Null when no unlocked user key of [user] is the one the key is encrypted to. */
    private fun KeyDto.toDomain(user: User): Key? {
        val userKey = user.keys.firstOrNull { userKey -> userKey.keyId.id == userKeyId } ?: return null
        // use releases the unlocked key once decryption is done. A decryption failure is caught
        // and becomes null, the same as a failed unlock, so either one ends the conversion with
        // null.
        val plainKey = userKey.privateKey.unlockOrNull(cryptoContext)?.use { unlockedKey ->
            runCatching { cryptoContext.pgpCrypto.decryptData(key, unlockedKey.unlockedKey.value) }.getOrNull()
        } ?: return null

        return Key(
            id = keyId,
            key = key,
            symmetricallyEncryptedKey = encryptionContextProvider.withEncryptionContext { encrypt(plainKey) },
            userId = user.userId.id,
            userKeyId = userKeyId
        )
    }

}
