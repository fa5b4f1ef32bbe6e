/*
 * Keeps the locally stored auth devices in line with the account's event stream. Events are
 * decoded from the AuthDevices part of each response. Created and updated devices are upserted
 * under the config's user id, deleted ones are removed by device id, and a full reset refetches
 * the user's devices from the server. The work runs inside an auth database transaction.
 */
package me.proton.core.auth.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import me.proton.core.auth.data.api.AuthDeviceResponse
import me.proton.core.auth.data.db.AuthDatabase
import me.proton.core.auth.domain.entity.AuthDeviceId
import me.proton.core.auth.domain.repository.AuthDeviceLocalDataSource
import me.proton.core.auth.domain.repository.AuthDeviceRepository
import me.proton.core.eventmanager.domain.EventListener
import me.proton.core.eventmanager.domain.EventManagerConfig
import me.proton.core.eventmanager.domain.entity.Action
import me.proton.core.eventmanager.domain.entity.Event
import me.proton.core.eventmanager.domain.entity.EventsResponse
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Unknown keys are ignored because the whole body is decoded into a class that holds only the
 * AuthDevices field.
 */
internal val eventJson = Json { ignoreUnknownKeys = true }

/** Applies the "AuthDevices" of the account's events to the kept devices. */
@Singleton
class AuthDeviceEventListener @Inject constructor(
    private val db: AuthDatabase,
    private val authDeviceLocalDataSource: AuthDeviceLocalDataSource,
    private val authDeviceRepository: AuthDeviceRepository
) : EventListener<String, AuthDeviceResponse>() {

    override val type = Type.Core
    override val order = 2

    /**
     * Returns null when the response has no AuthDevices. Each entry becomes an Event keyed by
     * device id, with its action code mapped by Action.map and the device, which may be absent.
     */
    override suspend fun deserializeEvents(config: EventManagerConfig, response: EventsResponse) =
        eventJson.decodeFromString(AuthDeviceEvents.serializer(), response.body).devices?.map {
            Event(Action.map(it.action), it.id, it.device)
        }

    override suspend fun <R> inTransaction(block: suspend () -> R): R = db.inTransaction(block)

    override suspend fun onCreate(config: EventManagerConfig, entities: List<AuthDeviceResponse>) =
        authDeviceLocalDataSource.upsert(entities.map { it.toAuthDevice(config.userId) })

    override suspend fun onUpdate(config: EventManagerConfig, entities: List<AuthDeviceResponse>) =
        authDeviceLocalDataSource.upsert(entities.map { it.toAuthDevice(config.userId) })

    override suspend fun onDelete(config: EventManagerConfig, keys: List<String>) =
        keys.forEach { authDeviceLocalDataSource.deleteByDeviceId(AuthDeviceId(it)) }

    override suspend fun onResetAll(config: EventManagerConfig) {
        // refresh = true fetches the devices anew; the returned list is not used here.
        authDeviceRepository.getByUserId(config.userId, refresh = true)
    }

    @Serializable
    private data class AuthDeviceEvents(@SerialName("AuthDevices") val devices: List<AuthDeviceEvent>? = null)

    @Serializable
    private data class AuthDeviceEvent(
        @SerialName("ID") val id: String,
        @SerialName("Action") val action: Int,
        @SerialName("AuthDevice") val device: AuthDeviceResponse? = null
    )
}
