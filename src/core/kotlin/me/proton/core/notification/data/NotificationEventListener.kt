/*
 * Reads the Notifications array from an event response body and turns each entry into an Event
 * whose key is the notification id. The event manager then calls onCreate, onUpdate, onDelete or
 * onResetAll, and each writes through NotificationRepository for the user of the config; creates
 * and updates both become upserts. A resource becomes a Notification with its payload object
 * turned back into text and parsed for its texts.
 */
package me.proton.core.notification.data

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import me.proton.core.eventmanager.domain.EventListener
import me.proton.core.eventmanager.domain.EventManagerConfig
import me.proton.core.eventmanager.domain.entity.Action
import me.proton.core.eventmanager.domain.entity.Event
import me.proton.core.eventmanager.domain.entity.EventsResponse
import me.proton.core.notification.data.local.db.NotificationDatabase
import me.proton.core.notification.data.local.notificationPayloadOf
import me.proton.core.notification.domain.entity.Notification
import me.proton.core.notification.domain.entity.NotificationId
import me.proton.core.notification.domain.repository.NotificationRepository

/** Applies the "Notifications" of the account's events to the stored notifications. */
@Singleton
class NotificationEventListener @Inject constructor(
    private val db: NotificationDatabase,
    private val notificationRepository: NotificationRepository
) : EventListener<String, NotificationEventListener.NotificationResource>() {

    override val type = Type.Core
    override val order = 2

    /**
     * A body without a Notifications field gives null, not an empty list. The shared Json ignores
     * keys meant for other listeners in the same body.
     */
    override suspend fun deserializeEvents(
        config: EventManagerConfig,
        response: EventsResponse
    ): List<Event<String, NotificationResource>>? =
        json.decodeFromString(NotificationsEvents.serializer(), response.body).notifications?.map {
            // The entity is null when the entry has no Notification field.
            Event(Action.map(it.action), it.id, it.notification)
        }

    /**
     * Runs the event manager's block through the notification database's inTransaction.
     */
    override suspend fun <R> inTransaction(block: suspend () -> R): R = db.inTransaction(block)

    override suspend fun onCreate(config: EventManagerConfig, entities: List<NotificationResource>) =
        upsert(config, entities)

    override suspend fun onUpdate(config: EventManagerConfig, entities: List<NotificationResource>) =
        upsert(config, entities)

    override suspend fun onDelete(config: EventManagerConfig, keys: List<String>) {
        // The keys are the events' ids, used as notification ids and limited to the config's user.
        notificationRepository.deleteNotificationsById(config.userId, *keys.map(::NotificationId).toTypedArray())
    }

    override suspend fun onResetAll(config: EventManagerConfig) {
        notificationRepository.deleteAllNotificationsByUser(config.userId)
    }

    private suspend fun upsert(config: EventManagerConfig, entities: List<NotificationResource>) {
        notificationRepository.upsertNotifications(*entities.map { it.toNotification(config) }.toTypedArray())
    }

    /**
     * The user comes from the config, because the resource has no user field. payload.toString()
     * gives the JSON text that notificationPayloadOf reads back.
     */
    private fun NotificationResource.toNotification(config: EventManagerConfig) = Notification(
        notificationId = NotificationId(notificationId),
        userId = config.userId,
        time = time,
        type = type,
        payload = notificationPayloadOf(payload.toString())
    )

    /** A notification, as the events give it. */
    @Serializable
    data class NotificationResource(
        @SerialName("ID") val notificationId: String,
        @SerialName("Time") val time: Long,
        @SerialName("Type") val type: String,
        @SerialName("Payload") val payload: JsonObject
    )

    @Serializable
    private data class NotificationsEvents(
        @SerialName("Notifications") val notifications: List<NotificationEvent>? = null
    )

    @Serializable
    private data class NotificationEvent(
        @SerialName("ID") val id: String,
        @SerialName("Action") val action: Int,
        @SerialName("Notification") val notification: NotificationResource? = null
    )

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}
