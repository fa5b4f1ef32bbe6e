package me.proton.core.notification.domain.repository

import kotlinx.coroutines.flow.Flow
import me.proton.core.domain.entity.UserId
import me.proton.core.notification.domain.entity.Notification
import me.proton.core.notification.domain.entity.NotificationId

/** The notifications of a user, as the account's events bring them. */
interface NotificationRepository {

    fun observeAllNotificationsByUser(userId: UserId): Flow<List<Notification>>

    suspend fun getAllNotificationsByUser(userId: UserId): List<Notification>

    suspend fun getNotificationById(userId: UserId, notificationId: NotificationId): Notification?

    suspend fun upsertNotifications(vararg notifications: Notification)

    /**
     * Suspends until deleted, unlike deleteNotificationById.
     */
    suspend fun deleteNotificationsById(userId: UserId, vararg notificationIds: NotificationId)

    /**
     * One user only, unlike the local data source.
     */
    suspend fun deleteAllNotificationsByUser(userId: UserId)

    /** Forgets a notification the user dismissed, in the background. */
    fun deleteNotificationById(userId: UserId, notificationId: NotificationId)
}
