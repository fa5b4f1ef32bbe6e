package me.proton.core.notification.domain.usecase

import kotlinx.coroutines.Job
import me.proton.core.domain.entity.UserId
import me.proton.core.notification.domain.entity.Notification

/** Removes the shown view of [notification] (or of every notification of [userId]). */
interface CancelNotificationView {
    operator fun invoke(notification: Notification)
    operator fun invoke(userId: UserId)
}

/** Creates (or updates) the notification channel the library posts on. */
interface ConfigureNotificationChannel {
    operator fun invoke()
}

/**
 * The channel notifications are posted on.
 */
interface GetNotificationChannelId {
    operator fun invoke(): String
}

/** Whether notifications are on for [userId] (null: for the app). */
interface IsNotificationsEnabled {
    /**
     * With null, the check is for the whole app; NotificationSetup and setupNotificationChannel
     * call it that way.
     */
    operator fun invoke(userId: UserId? = null): Boolean
}

/** Whether the library may ask the user for the notification permission. */
interface IsNotificationsPermissionRequestEnabled {
    operator fun invoke(): Boolean
}

/** Keeps the shown notifications of [userId] in step with its pushes and stored notifications, until cancelled. */
interface ObservePushNotifications {
    /**
     * Observation runs until the returned Job is cancelled. NotificationSetup keeps one per ready
     * account.
     */
    operator fun invoke(userId: UserId): Job
}

/** Shows exactly [notifications] for [userId]: the views of the user's other notifications are removed. */
interface ReplaceNotificationViews {
    operator fun invoke(notifications: List<Notification>, userId: UserId)
}

interface ShowNotificationView {
    /**
     * Shows the view of one notification.
     */
    operator fun invoke(notification: Notification)
}
