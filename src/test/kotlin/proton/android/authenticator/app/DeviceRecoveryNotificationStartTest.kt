/*
 * Starts the app's initializers, then hands DeeplinkBroadcastReceiver the open link that a device
 * recovery notification carries. The link is built from a user id, a notification id and the
 * recovery notification type. The test passes when DeviceRecoveryDialogActivity is among the
 * activities the app started.
 */
package proton.android.authenticator.app

import android.content.Intent
import me.proton.core.notification.presentation.NotificationDeeplink
import me.proton.core.notification.presentation.deeplink.DeeplinkBroadcastReceiver
import me.proton.core.notification.presentation.deeplink.DeeplinkManager
import me.proton.core.userrecovery.presentation.compose.DeviceRecoveryDialogActivity
import me.proton.core.userrecovery.presentation.compose.DeviceRecoveryNotificationSetup
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The device recovery notification's deep link is handled from the start of the app. */
class DeviceRecoveryNotificationStartTest : StartedApp() {

    @Test
    fun `a tapped data recovered notification opens the device recovery dialog`() {
        // The initializers have to run first so that the handler for this notification type is set
        // up.
        ProcessStart.start()
        val link = NotificationDeeplink.Open.get("user-1", "notification-1", DeviceRecoveryNotificationSetup.TYPE)
        DeeplinkBroadcastReceiver().onReceive(app, Intent(app, DeeplinkBroadcastReceiver::class.java).setData(DeeplinkManager.uriOf(link)))
        // Drains every started activity until nextStartedActivity returns null, so the dialog
        // counts wherever it falls in the order.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        // The list is also the failure message, showing which activities did start.
        assertTrue(started.toString(), DeviceRecoveryDialogActivity::class.java.name in started)
    }
}
