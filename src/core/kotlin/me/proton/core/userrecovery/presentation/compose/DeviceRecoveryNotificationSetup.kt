/*
 * Registers a deeplink handler for opened notifications, but only when device recovery is enabled.
 * The handler starts DeviceRecoveryDialogActivity for the notification's user when the
 * notification type equals [TYPE]; it declines any other link.
 */
package me.proton.core.userrecovery.presentation.compose

import android.content.Intent
import me.proton.core.domain.entity.UserId
import me.proton.core.notification.presentation.NotificationDeeplink
import me.proton.core.notification.presentation.deeplink.DeeplinkManager
import me.proton.core.userrecovery.domain.IsDeviceRecoveryEnabled
import javax.inject.Inject

/** A tapped notification that keys were recovered ([TYPE]) opens the device recovery dialog of its user. */
class DeviceRecoveryNotificationSetup @Inject constructor(
    private val isDeviceRecoveryEnabled: IsDeviceRecoveryEnabled,
    private val deeplinkManager: DeeplinkManager
) {
    operator fun invoke() {
        // The check is made once, with a null argument, before registering; when it is off, no
        // handler exists and such notifications open nothing here.
        if (!isDeviceRecoveryEnabled(null)) return
        deeplinkManager.register(NotificationDeeplink.Open.deeplink) { link ->
            val context = link.context
            // args[2] is compared to the type and args[0] is used as the user id; false means this
            // handler did not act.
            if (link.args[2] != TYPE || context == null) return@register false
            // FLAG_ACTIVITY_NEW_TASK is needed because the link's context may not be an Activity,
            // and Android requires a new task to start an activity from one.
            context.startActivity(DeviceRecoveryDialogActivity.intent(context, UserId(link.args[0])).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        }
    }

    companion object {
        const val TYPE = "device_recovery"
    }
}
