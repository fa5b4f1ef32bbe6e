package proton.android.authenticator.app

import android.app.NotificationManager
import org.junit.Assert.assertNotNull
import org.junit.Test

/** The account state handler starts with the app: it sets the account notifications up. */
class AccountStateStartTest : StartedApp() {

    @Test
    fun `the start sets the account notifications channel up`() {
        // The channel is made by an initializer, which runs only once the start has created the
        // startup provider.
        ProcessStart.start()
        assertNotNull(app.getSystemService(NotificationManager::class.java)?.getNotificationChannel("core_notifications"))
    }
}
