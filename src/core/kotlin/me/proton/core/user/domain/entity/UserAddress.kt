package me.proton.core.user.domain.entity

import me.proton.core.domain.entity.UserId
import me.proton.core.key.domain.entity.key.KeyHolderPrivateKey
import me.proton.core.key.domain.entity.key.KeyId
import me.proton.core.key.domain.entity.key.PrivateKey
import me.proton.core.key.domain.entity.key.PublicSignedKeyList

/** The id of an address, as the API gives it. */
data class AddressId(val id: String)

/** An e-mail address of a user, with its keys. */
data class UserAddress(
    val userId: UserId,
    val addressId: AddressId,
    val email: String,
    val displayName: String? = null,
    val signature: String? = null,
    val domainId: String? = null,
    val canSend: Boolean,
    val canReceive: Boolean,
    val enabled: Boolean,
    val type: AddressType? = null,
    val order: Int,
    val keys: List<UserAddressKey>,
    val signedKeyList: PublicSignedKeyList? = null
)

/**
 * flags holds the API's value as is; GenerateSignedKeyList copies it unchanged into the signed
 * list.
 */
data class UserAddressKey(
    val addressId: AddressId,
    val version: Int,
    val flags: Int,
    val active: Boolean,
    /** The key's passphrase, encrypted to the user key (armored message); null for a key of the old kind. */
    val token: String? = null,
    val signature: String? = null,
    val fingerprint: String? = null,
    val fingerprints: List<String>? = null,
    val activation: String? = null,
    override val keyId: KeyId,
    override val privateKey: PrivateKey
) : KeyHolderPrivateKey

/**
 * The API's integer values. There is no 0.
 */
enum class AddressType(val value: Int) {
    Original(1), Alias(2), Custom(3), Premium(4), External(5);

    companion object {
        /**
         * Null for a null or unknown value, which leaves UserAddress.type null.
         */
        fun of(value: Int?) = entries.firstOrNull { it.value == value }
    }
}

/** The primary address: the first enabled one, in the user's order. */
fun List<UserAddress>.primary(): UserAddress? = filter { it.enabled }.minByOrNull { it.order }
