/*
 * Builds and posts a system notification for each event, on the caller's thread. The channel is
 * registered before every post; registering an existing channel again keeps its importance, so
 * only the first call creates it. Title and text are resolved from the event's string resources at
 * post time.
 */
package proton.android.authenticator.shared.common.infrastructure.dispatchers

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import proton.android.authenticator.R
import proton.android.authenticator.shared.common.domain.dispatchers.NotificationDispatcher
import proton.android.authenticator.shared.common.domain.models.NotificationEvent

/**
 * Posts each event as a notification on the app's one channel (named after the app), created on first use.
 */
class NotificationDispatcherImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : NotificationDispatcher {

    private val notificationManager = NotificationManagerCompat.from(context)

    @SuppressLint("MissingPermission")
    override fun dispatch(notificationEvent: NotificationEvent) {
        notificationManager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(context.applicationInfo.loadLabel(context.packageManager))
                .build()
        )
        // Auto-cancel removes the notification when the user taps it; the launcher icon serves as
        // the small icon.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(context.getString(notificationEvent.titleResId))
            .setContentText(context.getString(notificationEvent.messageResId))
            .setAutoCancel(true)
            .build()
        // Posted under the event id and no tag, so an earlier notification with that id is
        // replaced.
        notificationManager.notify(notificationEvent.id, notification)
    }

    private companion object {

        /**
         * Changing this id makes a new channel; what the user set on the old one does not carry
         * over.
         */
        private const val CHANNEL_ID = "authenticator"

    }

}
