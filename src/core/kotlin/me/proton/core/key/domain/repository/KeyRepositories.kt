package me.proton.core.key.domain.repository

import me.proton.core.domain.entity.UserId
import me.proton.core.key.domain.entity.key.KeySalt
import me.proton.core.key.domain.entity.key.PublicAddress
import me.proton.core.key.domain.entity.key.PublicAddressInfo

/** The salts of a user's keys, kept on the device and fetched from the API when asked or not kept yet. */
interface KeySaltRepository {
    /**
     * With [refresh] true the salts are fetched again even when some are kept.
     */
    suspend fun getKeySalts(sessionUserId: UserId, refresh: Boolean = false): List<KeySalt>

    /**
     * Drops the kept salts of [userId].
     */
    suspend fun clear(userId: UserId)
}

/** The public keys of e-mail addresses, kept on the device and fetched from the API when asked or not kept yet. */
interface PublicAddressRepository {
    /**
     * With [refresh] true the keys are fetched again even when some are kept.
     */
    suspend fun getPublicAddress(sessionUserId: UserId, email: String, refresh: Boolean = false): PublicAddress

    suspend fun getPublicAddressInfo(sessionUserId: UserId, email: String, refresh: Boolean = false): PublicAddressInfo

    /**
     * Drops the kept public keys of every user.
     */
    suspend fun clearAll()
}

/** Checks fetched public keys before they are used (key transparency, when the app has it). */
interface PublicAddressVerifier {
    /**
     * Returns nothing.
     */
    suspend fun verifyPublicAddress(userId: UserId, address: PublicAddress)
}

/** The private keys of users and addresses, as the API keeps them. */
interface PrivateKeyRepository {
    /** Makes the inactive user key [keyId] usable again: [privateKey] is it locked with the current passphrase. */
    suspend fun reactivatePrivateKey(sessionUserId: UserId, keyId: me.proton.core.key.domain.entity.key.KeyId, privateKey: String)


    /** Adds [key] to its address, with the address's new [signedKeyList]. */
    suspend fun createAddressKey(
        sessionUserId: UserId,
        key: me.proton.core.user.domain.entity.UserAddressKey,
        signedKeyList: me.proton.core.key.domain.entity.key.PublicSignedKeyList
    )
}
