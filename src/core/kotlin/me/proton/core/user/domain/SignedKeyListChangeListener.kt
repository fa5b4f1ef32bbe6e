package me.proton.core.user.domain

import me.proton.core.domain.entity.UserId
import me.proton.core.key.domain.entity.key.PublicSignedKeyList
import me.proton.core.user.domain.entity.UserAddress

/**
 * Told when the signed key list of an address changes, for key transparency to check it (without an implementation
 * bound, nothing is told).
 */
interface SignedKeyListChangeListener {
    /** Before a new signed key list of [address] is sent; throws to stop it. */
    suspend fun onSKLChangeRequested(userId: UserId, address: UserAddress)

    /** Once the API took [signedKeyList] for [address]. */
    suspend fun onSKLChangeAccepted(userId: UserId, address: UserAddress, signedKeyList: PublicSignedKeyList)
}
