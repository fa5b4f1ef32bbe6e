/*
 * Declares the local store of notifications, looked up by user and notification id, that the
 * repository delegates to.
 */
package me.proton.core.notification.domain.repository

import kotlinx.coroutines.flow.Flow
import me.proton.core.domain.entity.UserId
import me.proton.core.notification.domain.entity.Notification
import me.proton.core.notification.domain.entity.NotificationId

interface NotificationLocalDataSource {

    fun observeAllNotificationsByUser(userId: UserId): Flow<List<Notification>>

    suspend fun getAllNotificationsByUser(userId: UserId): List<Notification>

    suspend fun getNotificationById(userId: UserId, notificationId: NotificationId): Notification?

    suspend fun upsertNotifications(vararg notifications: Notification)

    suspend fun deleteNotificationsById(userId: UserId, vararg notificationIds: NotificationId)

    /**
     * Accepts several users at once; the repository passes a single one.
     */
    suspend fun deleteAllNotificationsByUser(vararg userIds: UserId)
}
