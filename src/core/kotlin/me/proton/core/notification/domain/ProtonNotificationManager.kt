/*
 * Posts, replaces and removes the device's notification views for users, and on dismissal also
 * clears the stored notification and its pushes. Showing and replacing pass through the per-user
 * on/off check, while channel setup uses the app-wide check; dismissing ignores both. dismiss
 * cancels the view on the calling thread and leaves the deletion of the stored notification and of
 * its pushes to background coroutines, so it returns before that data is gone.
 */
package me.proton.core.notification.domain

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import me.proton.core.domain.entity.UserId
import me.proton.core.notification.domain.entity.Notification
import me.proton.core.notification.domain.repository.NotificationRepository
import me.proton.core.notification.domain.usecase.CancelNotificationView
import me.proton.core.notification.domain.usecase.ConfigureNotificationChannel
import me.proton.core.notification.domain.usecase.GetNotificationChannelId
import me.proton.core.notification.domain.usecase.IsNotificationsEnabled
import me.proton.core.notification.domain.usecase.ReplaceNotificationViews
import me.proton.core.notification.domain.usecase.ShowNotificationView
import me.proton.core.push.domain.repository.PushRepository
import me.proton.core.util.kotlin.CoroutineScopeProvider

/** Shows, replaces and dismisses the user's notifications on its channel, when notifications are on. */
@Singleton
class ProtonNotificationManager @Inject constructor(
    private val cancelNotificationView: CancelNotificationView,
    private val configureNotificationChannel: ConfigureNotificationChannel,
    private val getNotificationsChannelId: GetNotificationChannelId,
    private val isNotificationsEnabled: IsNotificationsEnabled,
    private val notificationRepository: NotificationRepository,
    private val pushRepository: PushRepository,
    private val replaceNotificationViews: ReplaceNotificationViews,
    private val scopeProvider: CoroutineScopeProvider,
    private val showNotificationView: ShowNotificationView
) {
    /**
     * Read anew through the use case on each access rather than cached.
     */
    val channelId: String get() = getNotificationsChannelId()

    fun setupNotificationChannel() {
        if (isNotificationsEnabled()) configureNotificationChannel()
    }

    fun show(notification: Notification) {
        if (isNotificationsEnabled(notification.userId)) showNotificationView(notification)
    }

    fun replace(notifications: List<Notification>, userId: UserId) {
        if (isNotificationsEnabled(userId)) replaceNotificationViews(notifications, userId)
    }

    /** Removes the view of [notification], forgets it, and deletes the pushes that announced it. */
    fun dismiss(notification: Notification, pushType: String) {
        // Done first and synchronously, so the view disappears even if the background deletions
        // below are slow or fail.
        cancelNotificationView(notification)
        notificationRepository.deleteNotificationById(notification.userId, notification.notificationId)
        scopeProvider.GlobalIOSupervisedScope.launch {
            // Takes only the pushes present now (the first emission) and deletes those pointing at
            // this notification. For example, pushes with objectIds n1 and n2 and notification n1
            // delete just the first push.
            pushRepository.observeAllPushes(notification.userId, pushType).first()
                .filter { it.objectId == notification.notificationId.id }
                .forEach { pushRepository.deletePush(notification.userId, it.pushId) }
        }
    }

    /**
     * Removes only the views; the stored notifications and pushes stay.
     */
    fun dismissAll(userId: UserId) = cancelNotificationView(userId)
}
