/*
 * Keeps a user's addresses and their keys in Room and fills the store from the API when nothing is
 * stored or a refresh is asked for. Reads go through the relation DAO, which returns each address
 * with its key rows, and results are sorted by order. A fetch writes all of the user's addresses
 * in one transaction. Each key's passphrase comes from UserAddressKeySecretProvider, using the
 * user's keys obtained from UserRepository. The remote data source and the domain repository call
 * UserApi through ApiProvider, and valueOrThrow raises when a call fails.
 */
package me.proton.core.user.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.domain.entity.UserId
import me.proton.core.network.data.ApiProvider
import me.proton.core.user.data.UserAddressKeySecretProvider
import me.proton.core.user.data.api.SetupAddressRequest
import me.proton.core.user.data.api.UserApi
import me.proton.core.user.data.db.AddressDatabase
import me.proton.core.user.data.entity.toEntity
import me.proton.core.user.data.entity.toUserAddress
import me.proton.core.user.domain.entity.AddressId
import me.proton.core.user.domain.entity.UserAddress
import me.proton.core.user.domain.repository.UserAddressRemoteDataSource
import me.proton.core.user.domain.repository.UserAddressRepository
import me.proton.core.user.domain.repository.UserLocalDataSource
import me.proton.core.user.domain.repository.UserRepository
import me.proton.core.util.kotlin.CoroutineScopeProvider
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The addresses: kept in the database with their keys' passphrases (from the user's keys), fetched from the API when
 * none are kept or asked to.
 */
@Singleton
class UserAddressRepositoryImpl @Inject constructor(
    private val db: AddressDatabase,
    private val userRepository: UserRepository,
    private val userAddressRemoteDataSource: UserAddressRemoteDataSource,
    private val userAddressKeySecretProvider: UserAddressKeySecretProvider,
    private val context: CryptoContext,
    private val scopeProvider: CoroutineScopeProvider
) : UserAddressRepository {

    /**
     * The three DAOs are taken once from the same database, so their writes can share
     * db.inTransaction.
     */
    private val addressDao = db.addressDao()
    private val addressKeyDao = db.addressKeyDao()
    private val addressWithKeysDao = db.addressWithKeysDao()

    /**
     * Fetches first, outside the transaction, so a failed API call leaves the stored addresses
     * untouched. It then replaces every stored address of the user.
     */
    private suspend fun fetchAndKeep(userId: UserId): List<UserAddress> {
        val addresses = userAddressRemoteDataSource.fetchAll(userId)
        db.inTransaction {
            addressDao.deleteAll(userId)
            keep(addresses)
        }
        // Rereads from the database so the returned keys carry the stored encrypted passphrases
        // rather than the ones in the API objects.
        return addressWithKeysDao.getByUserId(userId).map { it.toUserAddress() }
    }

    /**
     * Expects every address in the list to belong to one user. The user's keys are looked up once,
     * through the first address's userId. An empty list does no lookup and writes nothing.
     */
    private suspend fun keep(addresses: List<UserAddress>) {
        // getUser may itself fetch the user from the API when it is not stored.
        val userKeys = addresses.firstOrNull()?.userId?.let { userRepository.getUser(it).keys }.orEmpty()
        addresses.forEach { address ->
            addressKeyDao.deleteAllByAddressId(address.addressId)
            // Old key rows of the address are removed just before this, so keys absent from the
            // new data disappear rather than linger.
            addressDao.insertOrUpdate(address.toEntity())
            // Each key is stored with whatever passphrase the secret provider returns for it. A
            // null result marks the key not unlockable.
            addressKeyDao.insertOrUpdate(*address.keys.map { key ->
                key.toEntity(userAddressKeySecretProvider.getPassphrase(address.userId, userKeys, key))
            }.toTypedArray())
        }
    }

    /**
     * Emits on every change to the stored addresses, sorted by order.
     */
    override fun observeAddresses(sessionUserId: UserId, refresh: Boolean): Flow<List<UserAddress>> =
        addressWithKeysDao.observeByUserId(sessionUserId)
            .map { list -> list.map { it.toUserAddress() }.sortedBy { it.order } }
            .onStart {
                // Runs before the first emission. The flow always emits the stored list, empty if
                // nothing is stored, and a fetch emits again through the DAO flow once it writes.
                if (refresh || addressWithKeysDao.getByUserId(sessionUserId).isEmpty()) {
                    // A fetch failure is swallowed here, so the flow still emits what is stored.
                    runCatching { fetchAndKeep(sessionUserId) }
                }
            }

    /**
     * Unlike observeAddresses, fetch failures propagate to the caller.
     */
    override suspend fun getAddresses(sessionUserId: UserId, refresh: Boolean): List<UserAddress> {
        val kept = addressWithKeysDao.getByUserId(sessionUserId)
        // An empty stored list counts as not fetched, so a user with no addresses triggers an API
        // call on every call.
        val addresses = if (refresh || kept.isEmpty()) fetchAndKeep(sessionUserId) else kept.map { it.toUserAddress() }
        return addresses.sortedBy { it.order }
    }

    /**
     * Returns null when no address has that id, after a possible fetch.
     */
    override suspend fun getAddress(sessionUserId: UserId, addressId: AddressId, refresh: Boolean): UserAddress? =
        getAddresses(sessionUserId, refresh).firstOrNull { it.addressId == addressId }

    /**
     * Writes or replaces the given addresses without deleting the user's other stored addresses.
     */
    override suspend fun updateAddresses(addresses: List<UserAddress>) = db.inTransaction { keep(addresses) }

    /**
     * Key rows are removed before their address rows, within one transaction.
     */
    override suspend fun deleteAddresses(addressIds: List<AddressId>) = db.inTransaction {
        addressIds.forEach { addressKeyDao.deleteAllByAddressId(it) }
        addressDao.delete(addressIds)
    }

    override suspend fun deleteAllAddresses(userId: UserId) = db.inTransaction {
        // Every address row of the user is read first so that its keys can be removed by
        // addressId.
        addressDao.getByUserId(userId).forEach { addressKeyDao.deleteAllByAddressId(it.addressId) }
        addressDao.deleteAll(userId)
    }

    /**
     * After creating the address, all addresses are refetched so the new one comes back with its
     * keys and stored passphrases.
     */
    override suspend fun createAddress(sessionUserId: UserId, displayName: String, domain: String): UserAddress {
        val created = userAddressRemoteDataSource.create(sessionUserId, displayName, domain)
        // first throws NoSuchElementException if the refetched list lacks the created id.
        return fetchAndKeep(sessionUserId).first { it.addressId == created.addressId }
    }
}

/** The addresses from the API. */
class UserAddressRemoteDataSourceImpl @Inject constructor(
    private val apiProvider: ApiProvider,
    private val userLocalDataSource: UserLocalDataSource
) : UserAddressRemoteDataSource {

    /**
     * Each address in the response is mapped with the given userId.
     */
    override suspend fun fetchAll(userId: UserId): List<UserAddress> =
        apiProvider.get<UserApi>(userId).invoke { getAddresses().addresses.map { it.toUserAddress(userId) } }.valueOrThrow

    /**
     * The address returned by the setup call is mapped after valueOrThrow, so a failed call raises
     * before any mapping.
     */
    override suspend fun create(userId: UserId, displayName: String, domain: String): UserAddress =
        apiProvider.get<UserApi>(userId).invoke { setupAddress(SetupAddressRequest(displayName, domain)).address }
            .valueOrThrow.toUserAddress(userId)
}

/** The domains from the API. */
class DomainRepositoryImpl @Inject constructor(
    private val apiProvider: ApiProvider
) : me.proton.core.user.domain.repository.DomainRepository {

    /**
     * sessionUserId may be null and is passed straight to ApiProvider.
     */
    override suspend fun getAvailableDomains(sessionUserId: UserId?): List<String> =
        apiProvider.get<UserApi>(sessionUserId).invoke { getAvailableDomains().domains }.valueOrThrow
}
