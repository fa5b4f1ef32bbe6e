/*
 * Lets Room store a NotificationId as its id string and read it back; null maps to null both ways.
 */
package me.proton.core.notification.data.local.db

import androidx.room.TypeConverter
import me.proton.core.notification.domain.entity.NotificationId

class NotificationConverters {

    @TypeConverter
    fun fromNotificationIdToString(value: NotificationId?): String? = value?.id

    @TypeConverter
    fun fromStringToNotificationId(value: String?): NotificationId? = value?.let(::NotificationId)
}
