package me.proton.core.notification.domain.entity

import me.proton.core.domain.entity.UserId

/**
 * Unique only together with a UserId, as the stored primary key shows.
 */
data class NotificationId(val id: String)

/** A notification the API sent the user, of [type], at [time] (epoch seconds). */
data class Notification(
    val notificationId: NotificationId,
    val userId: UserId,
    val time: Long,
    val type: String,
    val payload: NotificationPayload
)

/** What a notification says ([raw]: its JSON as sent). */
data class NotificationPayload(
    val raw: String,
    val title: String? = null,
    val subtitle: String? = null,
    val body: String? = null
)
