package me.proton.core.notification.presentation.internal

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import me.proton.core.domain.entity.UserId
import me.proton.core.notification.domain.entity.Notification

class GetAndroidSdkLevel @Inject constructor() {
    operator fun invoke(): Int = Build.VERSION.SDK_INT
}

/** The id of a notification's view (the same for the same notification). */
class GetNotificationId @Inject constructor() {
    /**
     * String.hashCode is stable across runs, so the same notification always gets the same view
     * id. Views are keyed by this id together with the user's tag.
     */
    operator fun invoke(notification: Notification): Int = notification.notificationId.id.hashCode()
}

/** The tag of the views of a user's notifications. */
class GetNotificationTag @Inject constructor() {
    /**
     * For example, user "abc" gives "core-notification-abc". CancelNotificationView finds all of a
     * user's views by this tag.
     */
    operator fun invoke(userId: UserId): String = "$TAG_PREFIX${userId.id}"
    operator fun invoke(notification: Notification): String = invoke(notification.userId)

    companion object {
        const val TAG_PREFIX = "core-notification-"
    }
}

/** Whether the app may post notifications (the runtime permission from Android 13, the app's setting before). */
class HasNotificationPermission @Inject constructor(
    @ApplicationContext private val context: Context,
    private val getAndroidSdkLevel: GetAndroidSdkLevel
) {
    /**
     * POST_NOTIFICATIONS is a runtime permission from API 33 (TIRAMISU). Before that there is
     * none, and the user's switch for the app decides.
     */
    operator fun invoke(): Boolean = if (getAndroidSdkLevel() >= Build.VERSION_CODES.TIRAMISU) {
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    } else {
        NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
