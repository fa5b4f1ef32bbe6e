package me.proton.core.notification.data.local.db

import me.proton.core.data.room.db.Database

/** The database that holds [NotificationEntity]. */
interface NotificationDatabase : Database {
    /**
     * Its inTransaction wraps the handling of each events batch.
     */
    fun notificationDao(): NotificationDao
}
