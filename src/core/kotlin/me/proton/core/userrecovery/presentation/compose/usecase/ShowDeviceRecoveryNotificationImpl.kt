/*
 * Builds a notification telling a user that their keys were recovered, and passes it to
 * ShowNotificationView. Its type is DeviceRecoveryNotificationSetup.TYPE, the value that setup's
 * deeplink handler matches to open the recovery dialog for the same user id.
 */
package me.proton.core.userrecovery.presentation.compose.usecase

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import me.proton.core.domain.entity.UserId
import me.proton.core.notification.domain.entity.Notification
import me.proton.core.notification.domain.entity.NotificationId
import me.proton.core.notification.domain.entity.NotificationPayload
import me.proton.core.notification.domain.usecase.ShowNotificationView
import me.proton.core.userrecovery.domain.usecase.ShowDeviceRecoveryNotification
import me.proton.core.userrecovery.presentation.R
import me.proton.core.userrecovery.presentation.compose.DeviceRecoveryNotificationSetup
import javax.inject.Inject

/** A notification of the user's recovered keys; tapped, it opens the device recovery dialog. */
class ShowDeviceRecoveryNotificationImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val showNotificationView: ShowNotificationView
) : ShowDeviceRecoveryNotification {
    /**
     * The id comes from the user id, so user "abc" always gets "device-recovery-abc" and one user
     * never yields two ids. The time is in seconds: 1700000000123 ms gives 1700000000. The raw
     * payload is empty, and the title and body are resource strings read from the application
     * context.
     */
    override fun invoke(userId: UserId) = showNotificationView(
        Notification(
            notificationId = NotificationId("device-recovery-${userId.id}"),
            userId = userId,
            time = System.currentTimeMillis() / 1000,
            type = DeviceRecoveryNotificationSetup.TYPE,
            payload = NotificationPayload(
                raw = "",
                title = context.getString(R.string.device_recovery_dialog_title),
                body = context.getString(R.string.device_recovery_notification_text)
            )
        )
    )
}
