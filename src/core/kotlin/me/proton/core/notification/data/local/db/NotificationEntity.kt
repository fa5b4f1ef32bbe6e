package me.proton.core.notification.data.local.db

import androidx.room.Entity
import me.proton.core.domain.entity.UserId
import me.proton.core.notification.domain.entity.NotificationId

/** A stored notification; [payload] as the API's JSON. */
@Entity(primaryKeys = ["userId", "notificationId"])
data class NotificationEntity(
    val notificationId: NotificationId,
    val userId: UserId,
    val time: Long,
    val type: String,
    val payload: String
)
