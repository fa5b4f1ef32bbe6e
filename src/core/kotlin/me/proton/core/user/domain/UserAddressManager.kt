package me.proton.core.user.domain

import me.proton.core.domain.entity.UserId
import me.proton.core.user.domain.entity.AddressId
import me.proton.core.user.domain.entity.UserAddress

/** Sets up the addresses of an unlocked user at sign-in: a new internal address, and keys for addresses without. */
interface UserAddressManager {

    /** A new address of [sessionUserId] on [domain] with its first (primary) key. */
    suspend fun setupInternalAddress(sessionUserId: UserId, displayName: String, domain: String): UserAddress

    /** A new key for [addressId], locked with a token encrypted to the user's primary key. */
    suspend fun createAddressKey(sessionUserId: UserId, addressId: AddressId, isPrimary: Boolean): UserAddress
}
