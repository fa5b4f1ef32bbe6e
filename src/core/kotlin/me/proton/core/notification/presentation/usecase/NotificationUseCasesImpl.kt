/*
 * Backs the notification use cases with Android's notification APIs and the app's resources. A
 * single string resource supplies the channel id, which is used both to create the channel and to
 * post views on it. A view is posted under a tag built from the user and an id hashed from the
 * notification id, and cancelling uses the same pair. Replacing clears every view carrying the
 * user's tag before posting the new list. ObservePushNotificationsImpl joins pushes and stored
 * notifications into the list handed to replace, and the permission-rationale flag lives in the
 * notification DataStore.
 */
package me.proton.core.notification.presentation.usecase

import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.proton.core.domain.entity.Product
import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.domain.FeatureFlagManager
import me.proton.core.featureflag.domain.entity.FeatureId
import me.proton.core.notification.domain.ProtonNotificationManager
import me.proton.core.notification.domain.entity.Notification
import me.proton.core.notification.domain.repository.NotificationRepository
import me.proton.core.notification.domain.usecase.CancelNotificationView
import me.proton.core.notification.domain.usecase.ConfigureNotificationChannel
import me.proton.core.notification.domain.usecase.GetNotificationChannelId
import me.proton.core.notification.domain.usecase.IsNotificationsEnabled
import me.proton.core.notification.domain.usecase.IsNotificationsPermissionRequestEnabled
import me.proton.core.notification.domain.usecase.ObservePushNotifications
import me.proton.core.notification.domain.usecase.ReplaceNotificationViews
import me.proton.core.notification.domain.usecase.ShowNotificationView
import me.proton.core.notification.presentation.NotificationDataStoreProvider
import me.proton.core.notification.presentation.NotificationDeeplink
import me.proton.core.notification.presentation.R
import me.proton.core.notification.presentation.deeplink.DeeplinkIntentProvider
import me.proton.core.notification.presentation.internal.GetNotificationId
import me.proton.core.notification.presentation.internal.GetNotificationTag
import me.proton.core.notification.presentation.internal.HasNotificationPermission
import me.proton.core.push.domain.repository.PushRepository
import me.proton.core.util.kotlin.CoroutineScopeProvider

class GetNotificationChannelIdImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : GetNotificationChannelId {
    /**
     * Reads the same resource as ConfigureNotificationChannelImpl, so views are posted on the
     * channel it created.
     */
    override fun invoke(): String = context.getString(R.string.core_notification_channel_id)
}

class ConfigureNotificationChannelImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : ConfigureNotificationChannel {
    override fun invoke() {
        val channel = NotificationChannelCompat.Builder(
            context.getString(R.string.core_notification_channel_id), NotificationManagerCompat.IMPORTANCE_DEFAULT
        ).setName(context.getString(R.string.core_notification_channel_name))
            .setDescription(context.getString(R.string.core_notification_channel_description))
            .build()
        // Creating a channel whose id already exists updates its name and description instead of
        // adding a second channel, so this can run at every start.
        NotificationManagerCompat.from(context).createNotificationChannel(channel)
    }
}

/** On when the app turns it on ([R.bool.core_feature_notifications_enabled]), or the API's toggle [FEATURE_ID] is. */
class IsNotificationsEnabledImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val featureFlagManager: FeatureFlagManager
) : IsNotificationsEnabled {
    /**
     * Either source is enough. With the resource false and the flag on for the user, notifications
     * are on; with the resource true, they are on for every user and the flag is not read.
     */
    override fun invoke(userId: UserId?): Boolean =
        context.resources.getBoolean(R.bool.core_feature_notifications_enabled) ||
            featureFlagManager.getValue(userId, FEATURE_ID)

    companion object {
        val FEATURE_ID = FeatureId("CoreNotificationsEnabled")
    }
}

class IsNotificationsPermissionRequestEnabledImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : IsNotificationsPermissionRequestEnabled {
    /**
     * A fixed app setting, read from resources on each call.
     */
    override fun invoke(): Boolean = context.resources.getBoolean(R.bool.core_feature_notifications_permission_request_enabled)
}

/** Whether to explain why notifications are asked for: until the user was shown it once ([onRationaleShown]). */
class IsNotificationsPermissionShowRationaleImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val dataStoreProvider: NotificationDataStoreProvider
) {
    /**
     * Nothing stored reads as false, so the rationale is wanted until onRationaleShown writes
     * true.
     */
    suspend operator fun invoke(): Boolean = !dataStoreProvider.get(KEY_RATIONALE_SHOWN)

    suspend fun onRationaleShown() = dataStoreProvider.set(KEY_RATIONALE_SHOWN, true)

    private companion object {
        const val KEY_RATIONALE_SHOWN = "permissionRationaleShown"
    }
}

class ShowNotificationViewImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val getNotificationChannelId: GetNotificationChannelId,
    private val getNotificationId: GetNotificationId,
    private val getNotificationTag: GetNotificationTag,
    private val hasNotificationPermission: HasNotificationPermission,
    private val deeplinkIntentProvider: DeeplinkIntentProvider,
    private val product: Product
) : ShowNotificationView {
    override fun invoke(notification: Notification) {
        // Without permission, nothing is posted or kept for later. A later call, such as the next
        // replace, posts the view if permission has been granted by then.
        if (!hasNotificationPermission()) return
        val payload = notification.payload
        val userId = notification.userId.id
        val id = notification.notificationId.id
        // A missing title falls back to the default string, and the body also feeds the expanded
        // style. All views share the product's group, are cancelled when tapped, and carry open
        // and delete deep links built from user id, notification id and type.
        val view = NotificationCompat.Builder(context, getNotificationChannelId())
            .setSmallIcon(R.drawable.core_notification_icon)
            .setContentTitle(payload.title ?: context.getString(R.string.core_notification_default_title))
            .setSubText(payload.subtitle)
            .setContentText(payload.body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(payload.body))
            .setGroup(product.name)
            .setAutoCancel(true)
            .setContentIntent(deeplinkIntentProvider.getBroadcastPendingIntent(NotificationDeeplink.Open.get(userId, id, notification.type)))
            .setDeleteIntent(deeplinkIntentProvider.getBroadcastPendingIntent(NotificationDeeplink.Delete.get(userId, id, notification.type)))
            .build()
        // Posting again with the same tag and id replaces the existing view instead of adding
        // another.
        NotificationManagerCompat.from(context).notify(getNotificationTag(notification), getNotificationId(notification), view)
    }
}

class CancelNotificationViewImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val getNotificationId: GetNotificationId,
    private val getNotificationTag: GetNotificationTag
) : CancelNotificationView {
    override fun invoke(notification: Notification) =
        NotificationManagerCompat.from(context).cancel(getNotificationTag(notification), getNotificationId(notification))

    /**
     * Finds the user's views among the app's active ones by tag, so views whose notifications are
     * no longer known are removed too.
     */
    override fun invoke(userId: UserId) {
        val tag = getNotificationTag(userId)
        val manager = NotificationManagerCompat.from(context)
        manager.activeNotifications
            .filter { it.tag == tag }.forEach { manager.cancel(tag, it.id) }
    }
}

class ReplaceNotificationViewsImpl @Inject constructor(
    private val cancelNotificationView: CancelNotificationView,
    @ApplicationContext private val context: Context,
    private val showNotificationView: ShowNotificationView
) : ReplaceNotificationViews {
    override fun invoke(notifications: List<Notification>, userId: UserId) {
        // Clearing first is what drops views missing from the list. With n1 and n2 shown and a
        // list of n2 and n3, the result is n2 and n3, with n2 posted again.
        cancelNotificationView(userId)
        notifications.forEach { showNotificationView(it) }
    }
}

/** Shows the user's stored notifications that a push of [PUSH_TYPE] announces, as they change. */
class ObservePushNotificationsImpl @Inject constructor(
    private val notificationRepository: NotificationRepository,
    private val protonNotificationManager: ProtonNotificationManager,
    private val pushRepository: PushRepository,
    private val scopeProvider: CoroutineScopeProvider
) : ObservePushNotifications {
    /**
     * Whenever pushes or stored notifications change, keeps the stored notifications that some
     * push points at: push objectIds a and b with stored a and c give [a]. distinctUntilChanged
     * skips replace when the list equals the last one, and cancelling the returned Job stops the
     * observation.
     */
    override fun invoke(userId: UserId) = combine(
        pushRepository.observeAllPushes(userId, PUSH_TYPE, refresh = true),
        notificationRepository.observeAllNotificationsByUser(userId)
    ) { pushes, notifications ->
        val announced = pushes.map { it.objectId }.toSet()
        notifications.filter { it.notificationId.id in announced }
    }.distinctUntilChanged()
        .onEach { protonNotificationManager.replace(it, userId) }
        .launchIn(scopeProvider.GlobalDefaultSupervisedScope)

    companion object {
        // Also passed to dismiss, so dismissing deletes pushes of the same type that made the view
        // appear.
        const val PUSH_TYPE = "Notifications"
    }
}
