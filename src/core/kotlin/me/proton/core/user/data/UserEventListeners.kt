/*
 * Three event listeners that turn an account's event response into changes to the kept user,
 * addresses and used space. Each listener decodes its own part of the same response body and
 * returns null when that part is absent. Each applies its events inside its database's
 * inTransaction and, on a reset, fetches again from the server. The user and space listeners use
 * order 0 and the address listener order 1.
 */
package me.proton.core.user.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import me.proton.core.eventmanager.domain.EventListener
import me.proton.core.eventmanager.domain.EventManagerConfig
import me.proton.core.eventmanager.domain.entity.Action
import me.proton.core.eventmanager.domain.entity.Event
import me.proton.core.eventmanager.domain.entity.EventsResponse
import me.proton.core.user.data.api.AddressResponse
import me.proton.core.user.data.api.UserResponse
import me.proton.core.user.data.db.AddressDatabase
import me.proton.core.user.data.db.UserDatabase
import me.proton.core.user.domain.entity.AddressId
import me.proton.core.user.domain.repository.UserAddressRepository
import me.proton.core.user.domain.repository.UserRepository
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One shared decoder that skips keys it has no field for, so each listener can read only its own
 * part of the full event body.
 */
private val json = Json { ignoreUnknownKeys = true }

/** Applies the "User" of the account's events to the kept user. */
@Singleton
class UserEventListener @Inject constructor(
    private val db: UserDatabase,
    private val userRepository: UserRepository
) : EventListener<String, UserResponse>() {

    override val type = Type.Core
    override val order = 0

    /**
     * Gives a single Update keyed by the user's ID when the body has a User, and null otherwise.
     */
    override suspend fun deserializeEvents(config: EventManagerConfig, response: EventsResponse) =
        json.decodeFromString(UserEvents.serializer(), response.body).user?.let { listOf(Event(Action.Update, it.id, it)) }

    override suspend fun <R> inTransaction(block: suspend () -> R): R = db.inTransaction(block)

    /**
     * Each UserResponse is mapped to a User and written through the repository in turn.
     */
    override suspend fun onUpdate(config: EventManagerConfig, entities: List<UserResponse>) =
        entities.forEach { userRepository.updateUser(it.toUser()) }

    /**
     * Fetches the user again with refresh; the returned user is not used here.
     */
    override suspend fun onResetAll(config: EventManagerConfig) {
        userRepository.getUser(config.userId, refresh = true)
    }

    @Serializable
    private data class UserEvents(@SerialName("User") val user: UserResponse? = null)
}

/** Applies the "Addresses" of the account's events to the kept addresses. */
@Singleton
class UserAddressEventListener @Inject constructor(
    private val db: AddressDatabase,
    private val userAddressRepository: UserAddressRepository
) : EventListener<String, AddressResponse>() {

    override val type = Type.Core
    override val order = 1

    /**
     * Each entry becomes an event whose action comes from Action.map of the numeric Action field.
     * Address may be null, and onDelete uses only the IDs.
     */
    override suspend fun deserializeEvents(config: EventManagerConfig, response: EventsResponse) =
        json.decodeFromString(AddressEvents.serializer(), response.body).addresses?.map {
            Event(Action.map(it.action), it.id, it.address)
        }

    override suspend fun <R> inTransaction(block: suspend () -> R): R = db.inTransaction(block)

    /**
     * Creations and updates both go through updateAddresses, after mapping each response with the
     * session's user ID.
     */
    override suspend fun onCreate(config: EventManagerConfig, entities: List<AddressResponse>) = keep(config, entities)

    override suspend fun onUpdate(config: EventManagerConfig, entities: List<AddressResponse>) = keep(config, entities)

    override suspend fun onDelete(config: EventManagerConfig, keys: List<String>) =
        userAddressRepository.deleteAddresses(keys.map(::AddressId))

    /**
     * The kept addresses are deleted before the refetch, so addresses that are gone from the
     * server do not stay.
     */
    override suspend fun onResetAll(config: EventManagerConfig) {
        userAddressRepository.deleteAllAddresses(config.userId)
        userAddressRepository.getAddresses(config.userId, refresh = true)
    }

    private suspend fun keep(config: EventManagerConfig, entities: List<AddressResponse>) =
        userAddressRepository.updateAddresses(entities.map { it.toUserAddress(config.userId) })

    @Serializable
    private data class AddressEvents(@SerialName("Addresses") val addresses: List<AddressEvent>? = null)

    @Serializable
    private data class AddressEvent(
        @SerialName("ID") val id: String,
        @SerialName("Action") val action: Int,
        @SerialName("Address") val address: AddressResponse? = null
    )
}

/** Applies the used space of the account's events to the kept user. */
@Singleton
class UserSpaceEventListener @Inject constructor(
    private val db: UserDatabase,
    private val userRepository: UserRepository
) : EventListener<String, UserSpaceEventListener.UsedSpace>() {

    override val type = Type.Core
    override val order = 0

    /**
     * The body carries no ID of its own, so the single Update is keyed by the session's user ID,
     * and it is built only when at least one of the three fields is present. A body with only
     * UsedDriveSpace = 500 gives one event; a body with none of them gives null.
     */
    override suspend fun deserializeEvents(config: EventManagerConfig, response: EventsResponse) =
        json.decodeFromString(UsedSpace.serializer(), response.body)
            .takeIf { it.usedSpace != null || it.usedBaseSpace != null || it.usedDriveSpace != null }
            ?.let { listOf(Event(Action.Update, config.userId.id, it)) }

    override suspend fun <R> inTransaction(block: suspend () -> R): R = db.inTransaction(block)

    /**
     * Writes each present field straight through UserDao and leaves absent fields as they are.
     * With two events, the later one's values win for the fields both of them set.
     */
    override suspend fun onUpdate(config: EventManagerConfig, entities: List<UsedSpace>) = entities.forEach { space ->
        space.usedSpace?.let { db.userDao().setUsedSpace(config.userId, it) }
        space.usedBaseSpace?.let { db.userDao().setUsedBaseSpace(config.userId, it) }
        space.usedDriveSpace?.let { db.userDao().setUsedDriveSpace(config.userId, it) }
    }

    override suspend fun onResetAll(config: EventManagerConfig) {
        userRepository.getUser(config.userId, refresh = true)
    }

    /**
     * Public because it is the listener's entity type; every field is optional, so any subset
     * decodes.
     */
    @Serializable
    data class UsedSpace(
        @SerialName("UsedSpace") val usedSpace: Long? = null,
        @SerialName("UsedBaseSpace") val usedBaseSpace: Long? = null,
        @SerialName("UsedDriveSpace") val usedDriveSpace: Long? = null
    )
}
