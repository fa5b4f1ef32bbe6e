/*
 * Creates addresses and their keys for a user whose passphrase is stored, and uploads each key
 * with a new signed key list. createAddressKey unlocks the user's primary key and generates a
 * random token that becomes the new key's passphrase. It encrypts the token to the user key, signs
 * it, and then rebuilds the address's signed key list with the new key. The optional listener is
 * told before the upload, with the address as it was, and after it, with the address fetched
 * again.
 */
package me.proton.core.user.data

import java.util.Optional
import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.crypto.common.keystore.PlainByteArray
import me.proton.core.domain.entity.UserId
import me.proton.core.key.domain.entity.key.KeyId
import me.proton.core.key.domain.entity.key.PrivateKey
import me.proton.core.key.domain.entity.key.unlockOrNull
import me.proton.core.key.domain.repository.PrivateKeyRepository
import me.proton.core.user.data.usecase.GenerateSignedKeyList
import me.proton.core.user.domain.SignedKeyListChangeListener
import me.proton.core.user.domain.UserAddressManager
import me.proton.core.user.domain.entity.AddressId
import me.proton.core.user.domain.entity.UserAddress
import me.proton.core.user.domain.entity.UserAddressKey
import me.proton.core.user.domain.repository.UserAddressRepository
import me.proton.core.user.domain.repository.UserRepository
import javax.inject.Inject

/**
 * New addresses and address keys of an unlocked user. An address key is locked with a random token, kept on the API
 * encrypted to (and signed by) the user's primary key; the address's new signed key list goes with it.
 */
class UserAddressManagerImpl @Inject constructor(
    private val userRepository: UserRepository,
    private val userAddressRepository: UserAddressRepository,
    private val privateKeyRepository: PrivateKeyRepository,
    private val userAddressKeySecretProvider: UserAddressKeySecretProvider,
    private val generateSignedKeyList: GenerateSignedKeyList,
    private val signedKeyListChangeListener: Optional<SignedKeyListChangeListener>
) : UserAddressManager {

    private val cryptoContext: CryptoContext get() = userAddressKeySecretProvider.cryptoContext

    override suspend fun setupInternalAddress(sessionUserId: UserId, displayName: String, domain: String): UserAddress {
        val address = userAddressRepository.createAddress(sessionUserId, displayName, domain)
        // A new internal address always gets a primary key.
        return createAddressKey(sessionUserId, address.addressId, isPrimary = true)
    }

    override suspend fun createAddressKey(sessionUserId: UserId, addressId: AddressId, isPrimary: Boolean): UserAddress {
        val pgp = cryptoContext.pgpCrypto
        val user = userRepository.getUser(sessionUserId)
        // Refreshed from the API so the key list used for primary flags and for the signed key
        // list is current; an unknown id throws IllegalArgumentException.
        val address = requireNotNull(userAddressRepository.getAddress(sessionUserId, addressId, refresh = true)) {
            "No address $addressId."
        }
        val userKey = requireNotNull(user.keys.firstOrNull { it.privateKey.isPrimary }) { "The user has no primary key." }
        // Null means no stored passphrase, so the user must be unlocked first; the primary key
        // cannot unlock without it.
        val userPassphrase = requireNotNull(userRepository.getPassphrase(sessionUserId)) { "The user is locked." }
        val unlockedUserKey = requireNotNull(userKey.privateKey.copy(passphrase = userPassphrase).unlockOrNull(cryptoContext)) {
            "The primary user key does not unlock."
        }
        // The unlocked key and the token are both closed when this block ends, so every use of the
        // token, including its keystore encryption, happens inside it. 32 random bytes become 64
        // hex characters, and their ASCII bytes are the token.
        val key = unlockedUserKey.use { unlocked ->
            PlainByteArray(pgp.generateRandomBytes(TOKEN_SIZE).toHex().toByteArray()).use { token ->
                UserAddressKey(
                    addressId = addressId,
                    version = KEY_VERSION,
                    flags = FLAGS_ENCRYPT_VERIFY,
                    active = true,
                    token = pgp.encryptData(token.array, pgp.getPublicKey(userKey.privateKey.key)),
                    signature = pgp.signData(token.array, unlocked.unlockedKey.value),
                    keyId = KeyId(""),
                    privateKey = PrivateKey(
                        key = pgp.generateNewPrivateKey(address.email, token.array),
                        isPrimary = isPrimary || address.keys.none { it.privateKey.isPrimary },
                        passphrase = cryptoContext.keyStoreCrypto.encrypt(token)
                    )
                )
            }
        }
        // The new key is primary when asked or when the address has no primary key, such as a
        // first key. When it is primary, every existing key loses the flag; otherwise they keep
        // theirs.
        val others = address.keys.map { it.copy(privateKey = it.privateKey.copy(isPrimary = it.privateKey.isPrimary && !key.privateKey.isPrimary)) }
        val signedKeyList = generateSignedKeyList(address.copy(keys = others + key))
        // Called with the address as it was before the change, so the listener can see whether it
        // had a signed key list. An exception here stops the upload.
        signedKeyListChangeListener.orElse(null)?.onSKLChangeRequested(sessionUserId, address)
        privateKeyRepository.createAddressKey(sessionUserId, key, signedKeyList)
        // Fetched again so the caller and the listener get the address as the API now returns it;
        // a null result throws.
        return requireNotNull(userAddressRepository.getAddress(sessionUserId, addressId, refresh = true)).also {
            signedKeyListChangeListener.orElse(null)?.onSKLChangeAccepted(sessionUserId, it, signedKeyList)
        }
    }

    /**
     * Two lowercase hex digits per byte.
     */
    private fun ByteArray.toHex() = joinToString("") { "%02x".format(it) }

    private companion object {
        const val TOKEN_SIZE = 32L
        const val KEY_VERSION = 3
        const val FLAGS_ENCRYPT_VERIFY = 3
    }
}
