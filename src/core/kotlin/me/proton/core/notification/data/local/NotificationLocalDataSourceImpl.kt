/*
 * Stores notifications in Room through the notification DAO, converting between NotificationEntity
 * rows and Notification. Only the payload's raw text is stored. On every read,
 * notificationPayloadOf parses it again for its Title, Subtitle and Body, so stored rows and
 * incoming events give the same payload.
 */
package me.proton.core.notification.data.local

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import me.proton.core.domain.entity.UserId
import me.proton.core.notification.data.local.db.NotificationDatabase
import me.proton.core.notification.data.local.db.NotificationEntity
import me.proton.core.notification.domain.entity.Notification
import me.proton.core.notification.domain.entity.NotificationId
import me.proton.core.notification.domain.entity.NotificationPayload
import me.proton.core.notification.domain.repository.NotificationLocalDataSource

class NotificationLocalDataSourceImpl @Inject constructor(
    notificationDatabase: NotificationDatabase
) : NotificationLocalDataSource {

    private val dao = notificationDatabase.notificationDao()

    override fun observeAllNotificationsByUser(userId: UserId): Flow<List<Notification>> =
        dao.observeAllNotifications(userId).map { entities -> entities.map { it.toNotification() } }

    override suspend fun getAllNotificationsByUser(userId: UserId): List<Notification> =
        dao.getAllNotifications(userId).map { it.toNotification() }

    override suspend fun getNotificationById(userId: UserId, notificationId: NotificationId): Notification? =
        dao.getNotification(userId, notificationId)?.toNotification()

    override suspend fun upsertNotifications(vararg notifications: Notification) {
        // Rows go through BaseDao's insertOrUpdate; the entity's primary key is (userId,
        // notificationId).
        dao.insertOrUpdate(*notifications.map { it.toEntity() }.toTypedArray())
    }

    override suspend fun deleteNotificationsById(userId: UserId, vararg notificationIds: NotificationId) {
        // The named arguments pick the DAO overload that deletes the listed ids of one user. The
        // call below deletes every row of the given users.
        dao.deleteNotifications(userId = userId, notificationIds = *notificationIds)
    }

    override suspend fun deleteAllNotificationsByUser(vararg userIds: UserId) {
        dao.deleteNotifications(userIds = *userIds)
    }

    private fun NotificationEntity.toNotification() =
        Notification(notificationId, userId, time, type, notificationPayloadOf(payload))

    private fun Notification.toEntity() = NotificationEntity(notificationId, userId, time, type, payload.raw)
}

/** The payload of [raw], with its texts when it is a JSON object holding them. */
internal fun notificationPayloadOf(raw: String): NotificationPayload {
    // Text that is not JSON, or JSON that is not an object, makes jsonObject throw. runCatching
    // turns that into a payload holding only raw.
    val json = runCatching { Json.parseToJsonElement(raw).jsonObject }.getOrNull() ?: return NotificationPayload(raw)
    return NotificationPayload(raw, json.text("Title"), json.text("Subtitle"), json.text("Body"))
}

/**
 * Only a primitive value gives text, so the number 5 gives "5". A nested object or array, or a
 * missing key, gives null.
 */
private fun JsonObject.text(key: String): String? = (get(key) as? JsonPrimitive)?.content
