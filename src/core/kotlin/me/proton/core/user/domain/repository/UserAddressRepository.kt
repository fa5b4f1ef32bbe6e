package me.proton.core.user.domain.repository

import kotlinx.coroutines.flow.Flow
import me.proton.core.domain.entity.UserId
import me.proton.core.user.domain.entity.AddressId
import me.proton.core.user.domain.entity.UserAddress

/** The addresses of the users, kept on the device and fetched from the API when asked or not kept yet. */
interface UserAddressRepository {

    /**
     * Emits the kept addresses sorted by order. They are fetched first when none are kept, or with
     * refresh.
     */
    fun observeAddresses(sessionUserId: UserId, refresh: Boolean = false): Flow<List<UserAddress>>

    /**
     * Throws when a needed fetch fails.
     */
    suspend fun getAddresses(sessionUserId: UserId, refresh: Boolean = false): List<UserAddress>

    /**
     * Null when no address of the user has that id.
     */
    suspend fun getAddress(sessionUserId: UserId, addressId: AddressId, refresh: Boolean = false): UserAddress?

    /** Keeps [addresses] as they now are (e.g. from an event). */
    suspend fun updateAddresses(addresses: List<UserAddress>)

    /**
     * The addresses' keys are removed with them.
     */
    suspend fun deleteAddresses(addressIds: List<AddressId>)

    /** Forgets every address of [userId]. */
    suspend fun deleteAllAddresses(userId: UserId)

    /** A new address of [sessionUserId] on [domain] (without keys yet), kept with the others. */
    suspend fun createAddress(sessionUserId: UserId, displayName: String, domain: String): UserAddress
}

/** The addresses as the API gives them. */
interface UserAddressRemoteDataSource {
    /**
     * Throws when the API call fails.
     */
    suspend fun fetchAll(userId: UserId): List<UserAddress>

    suspend fun create(userId: UserId, displayName: String, domain: String): UserAddress
}

/** The e-mail domains a new internal address may use. */
interface DomainRepository {
    /**
     * sessionUserId may be null.
     */
    suspend fun getAvailableDomains(sessionUserId: UserId?): List<String>
}
