/*
 * Serves a user's notifications from the local data source. Every suspend and observing call is
 * passed straight through with the same arguments, so results, empty lists and nulls are whatever
 * the source gives. deleteNotificationById is the one exception: it is not suspend, and it starts
 * the deletion on the global IO scope, then returns at once.
 */
package me.proton.core.notification.data.repository

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import me.proton.core.domain.entity.UserId
import me.proton.core.notification.domain.entity.Notification
import me.proton.core.notification.domain.entity.NotificationId
import me.proton.core.notification.domain.repository.NotificationLocalDataSource
import me.proton.core.notification.domain.repository.NotificationRepository
import me.proton.core.util.kotlin.CoroutineScopeProvider

class NotificationRepositoryImpl @Inject constructor(
    private val localDataSource: NotificationLocalDataSource,
    private val scopeProvider: CoroutineScopeProvider
) : NotificationRepository {

    override fun observeAllNotificationsByUser(userId: UserId): Flow<List<Notification>> =
        localDataSource.observeAllNotificationsByUser(userId)

    override suspend fun getAllNotificationsByUser(userId: UserId): List<Notification> =
        localDataSource.getAllNotificationsByUser(userId)

    override suspend fun getNotificationById(userId: UserId, notificationId: NotificationId): Notification? =
        localDataSource.getNotificationById(userId, notificationId)

    override suspend fun upsertNotifications(vararg notifications: Notification) =
        localDataSource.upsertNotifications(*notifications)

    override suspend fun deleteNotificationsById(userId: UserId, vararg notificationIds: NotificationId) =
        localDataSource.deleteNotificationsById(userId, *notificationIds)

    override suspend fun deleteAllNotificationsByUser(userId: UserId) =
        localDataSource.deleteAllNotificationsByUser(userId)

    /**
     * The caller returns before the row is deleted, and nothing about the deletion's outcome comes
     * back. Code that must see the row gone first should await deleteNotificationsById instead.
     */
    override fun deleteNotificationById(userId: UserId, notificationId: NotificationId) {
        scopeProvider.GlobalIOSupervisedScope.launch { localDataSource.deleteNotificationsById(userId, notificationId) }
    }
}
