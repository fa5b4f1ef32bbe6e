/*
 * Turns the administrator's event responses into changes of the in-memory list of members' pending
 * devices. deserializeEvents reads the "MemberAuthDevices" array into Event objects keyed by
 * device ID. onCreate and onUpdate upsert the decoded devices under the config's user. onDelete
 * and onResetAll instead refetch the whole list from the API. inTransaction wraps work in
 * authDatabase's transaction.
 */
package me.proton.core.auth.data.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import me.proton.core.auth.data.api.MemberDeviceResponse
import me.proton.core.auth.data.db.AuthDatabase
import me.proton.core.auth.data.eventJson
import me.proton.core.auth.domain.repository.MemberDeviceLocalDataSource
import me.proton.core.auth.domain.repository.MemberDeviceRepository
import me.proton.core.eventmanager.domain.EventListener
import me.proton.core.eventmanager.domain.EventManagerConfig
import me.proton.core.eventmanager.domain.entity.Action
import me.proton.core.eventmanager.domain.entity.Event
import me.proton.core.eventmanager.domain.entity.EventsResponse
import javax.inject.Inject
import javax.inject.Singleton

/** Applies the "MemberAuthDevices" of an administrator's events: the members' devices waiting for approval. */
@Singleton
class MemberDeviceEventListener @Inject constructor(
    private val authDatabase: AuthDatabase,
    private val memberDeviceLocalDataSource: MemberDeviceLocalDataSource,
    private val memberDeviceRepository: MemberDeviceRepository
) : EventListener<String, MemberDeviceResponse>() {

    override val type = Type.Core
    override val order = 3

    /**
     * Returns null, not an empty list, when the body has no "MemberAuthDevices" key, since that
     * field defaults to null. Action codes go through Action.map, and the entity of an event may
     * be null.
     */
    override suspend fun deserializeEvents(config: EventManagerConfig, response: EventsResponse) =
        eventJson.decodeFromString(MemberDeviceEvents.serializer(), response.body).devices?.map {
            Event(Action.map(it.action), it.id, it.device)
        }

    override suspend fun <R> inTransaction(block: suspend () -> R): R = authDatabase.inTransaction(block)

    override suspend fun onCreate(config: EventManagerConfig, entities: List<MemberDeviceResponse>) =
        memberDeviceLocalDataSource.upsert(entities.map { it.toMemberDevice(config.userId) })

    override suspend fun onUpdate(config: EventManagerConfig, entities: List<MemberDeviceResponse>) =
        memberDeviceLocalDataSource.upsert(entities.map { it.toMemberDevice(config.userId) })

    /**
     * Instead of removing devices one by one, this asks the repository with refresh = true. That
     * replaces the user's whole cached list with the API's current one.
     */
    override suspend fun onDelete(config: EventManagerConfig, keys: List<String>) {
        memberDeviceRepository.getByUserId(config.userId, refresh = true)
    }

    /**
     * A reset takes the same path, so the cache ends up matching the API.
     */
    override suspend fun onResetAll(config: EventManagerConfig) {
        memberDeviceRepository.getByUserId(config.userId, refresh = true)
    }

    @Serializable
    private data class MemberDeviceEvents(@SerialName("MemberAuthDevices") val devices: List<MemberDeviceEvent>? = null)

    /**
     * device defaults to null, so an event carrying only ID and Action still decodes.
     */
    @Serializable
    private data class MemberDeviceEvent(
        @SerialName("ID") val id: String,
        @SerialName("Action") val action: Int,
        @SerialName("MemberAuthDevice") val device: MemberDeviceResponse? = null
    )
}
