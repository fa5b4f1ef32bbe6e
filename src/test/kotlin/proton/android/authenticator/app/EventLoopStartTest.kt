package proton.android.authenticator.app

import android.Manifest
import android.app.NotificationManager
import androidx.activity.ComponentActivity
import androidx.work.WorkManager
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import me.proton.core.auth.presentation.testing.ProtonTestEntryPoint
import me.proton.core.eventmanager.data.work.EventWorker
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The account's event loop runs from the start of the app: a notification the API emits is fetched and shown. */
class EventLoopStartTest : StartedApp() {

    @Test
    fun `a notification event of the API is shown with no worker run by the test`() {
        // Without this permission no notification is posted on versions that require it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ProcessStart.start()
        val userId = seedUser("alice", "correct horse")
        runBlocking { EntryPointAccessors.fromApplication(app, ProtonTestEntryPoint::class.java).loginTestHelper.login("alice", "correct horse") }
        // the loop of the ready account has started (and asked for the latest event) once its work is enqueued
        waitFor { WorkManager.getInstance(app).getWorkInfosByTag(EventWorker::class.java.name).get().takeIf { it.isNotEmpty() } }
        // Leaves the loop one more second before the event exists on the server.
        Thread.sleep(1_000)

        val id = server.events().addNotification(userId, "Info", JSONObject().put("Title", "Hello").put("Body", "Welcome"))
        // The push names the notification event by its id.
        server.events().addPush(userId, id, "Notifications")
        // in the foreground the loop fetches the events at once
        Robolectric.buildActivity(ComponentActivity::class.java).setup()

        // Exactly one notification is expected; with none or with several, the wait goes on.
        val posted = waitFor { shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.singleOrNull() }
        assertEquals("core_notifications", posted.channelId)
        assertEquals("Hello", shadowOf(posted).contentTitle)
    }
}
