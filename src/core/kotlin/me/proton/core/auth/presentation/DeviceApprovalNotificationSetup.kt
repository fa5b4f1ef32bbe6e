/*
 * Registers a handler for opened notification deep links that starts the device-approval screen of
 * the user in the link. The handler returns false for links of another type or without a context,
 * and true once the screen is started.
 */
package me.proton.core.auth.presentation

import android.content.Intent
import javax.inject.Inject
import me.proton.core.auth.presentation.ui.DeviceApprovalActivity
import me.proton.core.domain.entity.UserId
import me.proton.core.notification.presentation.NotificationDeeplink
import me.proton.core.notification.presentation.deeplink.DeeplinkManager

/** A tapped notification that a device waits for approval ([TYPE]) opens the approval screen of its user. */
class DeviceApprovalNotificationSetup @Inject constructor(
    private val deeplinkManager: DeeplinkManager
) {
    operator fun invoke() {
        deeplinkManager.register(NotificationDeeplink.Open.deeplink) { link ->
            val context = link.context
            // Position 2 of the link's arguments holds the notification type, and position 0 holds
            // the user id.
            if (link.args[2] != TYPE || context == null) return@register false
            // NEW_TASK lets the screen start from a context that is not an activity.
            context.startActivity(DeviceApprovalActivity.intent(context, UserId(link.args[0])).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true
        }
    }

    companion object {
        const val TYPE = "auth_device_approval"
    }
}
