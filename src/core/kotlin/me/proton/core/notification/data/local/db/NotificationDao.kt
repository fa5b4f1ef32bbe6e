/*
 * Room queries on NotificationEntity, each limited to one user or a set of users; inserts and
 * updates come from BaseDao.
 */
package me.proton.core.notification.data.local.db

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import me.proton.core.data.room.db.BaseDao
import me.proton.core.domain.entity.UserId
import me.proton.core.notification.domain.entity.NotificationId

@Dao
abstract class NotificationDao : BaseDao<NotificationEntity>() {

    /**
     * Room runs this query again and emits a new list whenever the table changes.
     */
    @Query("SELECT * FROM NotificationEntity WHERE userId = :userId")
    abstract fun observeAllNotifications(userId: UserId): Flow<List<NotificationEntity>>

    @Query("SELECT * FROM NotificationEntity WHERE userId = :userId")
    abstract suspend fun getAllNotifications(userId: UserId): List<NotificationEntity>

    /**
     * Null when this user has no row with that id.
     */
    @Query("SELECT * FROM NotificationEntity WHERE userId = :userId AND notificationId = :notificationId")
    abstract suspend fun getNotification(userId: UserId, notificationId: NotificationId): NotificationEntity?

    @Query("DELETE FROM NotificationEntity WHERE userId IN (:userIds)")
    abstract suspend fun deleteNotifications(vararg userIds: UserId)

    /**
     * Rows of other users are left alone, even when their ids match.
     */
    @Query("DELETE FROM NotificationEntity WHERE userId = :userId AND notificationId IN (:notificationIds)")
    abstract suspend fun deleteNotifications(userId: UserId, vararg notificationIds: NotificationId)
}
