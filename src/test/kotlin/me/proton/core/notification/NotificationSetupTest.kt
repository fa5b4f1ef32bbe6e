/*
 * Registers the notification and push repositories as event listeners of CoreServices, signs an
 * account in, and runs its event loop. It then checks that a notification added on the server is
 * posted to Android's NotificationManager, as seen through Robolectric shadows. Firing that
 * notification's delete intent through the deep link manager must then remove the stored
 * notification, let DeletePushWorker delete the push on the server, and leave no posted
 * notification. The repositories are lazy because they read graph and workers, which setUp assigns
 * only after the test instance is constructed.
 */
package me.proton.core.notification

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import androidx.work.WorkInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import me.proton.core.accountmanager.AccountGraph
import me.proton.core.notification.data.NotificationEventListener_Factory
import me.proton.core.notification.data.local.NotificationLocalDataSourceImpl_Factory
import me.proton.core.notification.data.repository.NotificationRepositoryImpl_Factory
import me.proton.core.notification.domain.ProtonNotificationManager_Factory
import me.proton.core.notification.presentation.NotificationSetup_Factory
import me.proton.core.notification.presentation.deeplink.DeeplinkIntentProviderImpl_Factory
import me.proton.core.notification.presentation.deeplink.DeeplinkManager_Factory
import me.proton.core.notification.presentation.internal.GetAndroidSdkLevel_Factory
import me.proton.core.notification.presentation.internal.GetNotificationId_Factory
import me.proton.core.notification.presentation.internal.GetNotificationTag_Factory
import me.proton.core.notification.presentation.internal.HasNotificationPermission_Factory
import me.proton.core.notification.presentation.usecase.CancelNotificationViewImpl_Factory
import me.proton.core.notification.presentation.usecase.ConfigureNotificationChannelImpl_Factory
import me.proton.core.notification.presentation.usecase.GetNotificationChannelIdImpl_Factory
import me.proton.core.notification.presentation.usecase.IsNotificationsEnabledImpl_Factory
import me.proton.core.notification.presentation.usecase.IsNotificationsPermissionRequestEnabledImpl_Factory
import me.proton.core.notification.presentation.usecase.ObservePushNotificationsImpl_Factory
import me.proton.core.notification.presentation.usecase.ReplaceNotificationViewsImpl_Factory
import me.proton.core.notification.presentation.usecase.ShowNotificationViewImpl_Factory
import me.proton.core.presentation.app.ActivityProvider_Factory
import me.proton.core.push.data.PushEventListener_Factory
import me.proton.core.push.data.local.PushLocalDataSourceImpl_Factory
import me.proton.core.push.data.remote.PushRemoteDataSourceImpl_Factory
import me.proton.core.push.data.remote.worker.DeletePushWorker
import me.proton.core.push.data.remote.worker.DeletePushWorker_AssistedFactory_Impl
import me.proton.core.push.data.remote.worker.DeletePushWorker_Factory
import me.proton.core.push.data.repository.PushRepositoryImpl_Factory
import me.proton.core.push.domain.usecase.DeletePushRemote_Factory
import me.proton.core.testing.TestWorkers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.apiserver.ApiServer

/** Notifications from the account's events, shown and dismissed through their deep links, as the committed factories join them. */
@RunWith(RobolectricTestRunner::class)
class NotificationSetupTest {

    private lateinit var graph: AccountGraph
    private lateinit var workers: TestWorkers
    private lateinit var services: CoreServices

    /**
     * Lazy: graph is lateinit, so an eager initialiser here would throw before setUp runs.
     */
    private val notifications by lazy {
        NotificationRepositoryImpl_Factory.newInstance(NotificationLocalDataSourceImpl_Factory.newInstance(graph.db), graph.scopeProvider)
    }
    private val pushRemote by lazy { PushRemoteDataSourceImpl_Factory.newInstance(graph.apiProvider) }
    private val pushes by lazy {
        PushRepositoryImpl_Factory.newInstance(pushRemote, PushLocalDataSourceImpl_Factory.newInstance(graph.db), workers.workManager, graph.scopeProvider)
    }
    /**
     * The same instance is given to NotificationSetup and used by the test to handle the delete
     * intent.
     */
    private val deeplinkManager = DeeplinkManager_Factory.newInstance()

    @Before
    fun setUp() {
        graph = AccountGraph(ApiServer.start(0))
        workers = TestWorkers()
        // CoreServices calls this lambda only when its lazy event manager provider is first used,
        // after graph and workers are assigned.
        services = CoreServices(graph, workers) {
            setOf(
                NotificationEventListener_Factory.newInstance(graph.db, notifications),
                PushEventListener_Factory.newInstance(graph.db, PushLocalDataSourceImpl_Factory.newInstance(graph.db), pushes)
            )
        }
        // The push deletion uses the same repository and remote as the listeners, plus the event
        // manager provider of services.
        workers.factories[DeletePushWorker::class.java] = {
            DeletePushWorker_AssistedFactory_Impl.create(
                DeletePushWorker_Factory.create({ pushes }, { DeletePushRemote_Factory.newInstance(pushRemote, services.eventManagerProvider) })
            ).get()
        }
    }

    @After
    fun tearDown() = graph.close()

    @Test
    fun anEventsNotificationIsPostedAndItsDeleteLinkDismissesIt() = runBlocking {
        val context = graph.context
        // Without this permission the permission check would stop the notification being shown.
        shadowOf(context as Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val (userId, _) = graph.signIn("alice")
        // Runs the event loop once, before notification handling is set up and before the
        // notification exists.
        services.runEventWorker(userId)
        setUpNotifications()

        // addNotification returns the id that the push is linked to, with type "Notifications".
        // The next event worker run delivers both to the listeners.
        val id = graph.server.events().addNotification(userId.id, "Info", JSONObject().put("Title", "Hello").put("Body", "Welcome"))
        graph.server.events().addPush(userId.id, id, "Notifications")
        services.runEventWorker(userId)

        val shadowManager = shadowOf(context.getSystemService(NotificationManager::class.java))
        // singleOrNull yields null for zero or several notifications, so waitFor keeps polling
        // until exactly one is posted.
        val posted = waitFor { shadowManager.allNotifications.singleOrNull() }
        assertEquals("Hello", shadowOf(posted).contentTitle)
        assertEquals("Welcome", shadowOf(posted).contentText)

        // The delete PendingIntent's saved Intent is handled by the deep link manager, which
        // returns true when it took the intent.
        assertTrue(deeplinkManager.handle(shadowOf(posted.deleteIntent).savedIntent, context))
        // takeIf turns false into null so waitFor keeps polling; true ends the wait.
        waitFor { notifications.getAllNotificationsByUser(userId).isEmpty().takeIf { it } }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), workers.run(DeletePushWorker::class.java))
        // Fetches again from the server, so the empty list below reflects the server-side
        // deletion.
        pushes.fetchAllPushes(userId)
        assertEquals(emptyList<Any>(), pushes.observeAllPushes(userId, "Notifications").first())
        assertEquals(0, shadowManager.allNotifications.size)
    }

    /**
     * getId, getTag, cancel, show, isEnabled and hasPermission are built once and shared, so the
     * manager and the setup use the same objects. invoke starts the setup.
     */
    private fun setUpNotifications() {
        val context = graph.context
        val getId = GetNotificationId_Factory.newInstance()
        val getTag = GetNotificationTag_Factory.newInstance()
        val hasPermission = HasNotificationPermission_Factory.newInstance(context, GetAndroidSdkLevel_Factory.newInstance())
        val channelId = GetNotificationChannelIdImpl_Factory.newInstance(context)
        val isEnabled = IsNotificationsEnabledImpl_Factory.newInstance(context, services.featureFlagManager)
        val cancel = CancelNotificationViewImpl_Factory.newInstance(context, getId, getTag)
        val show = ShowNotificationViewImpl_Factory.newInstance(
            context, channelId, getId, getTag, hasPermission, DeeplinkIntentProviderImpl_Factory.newInstance(context), graph.product
        )
        val manager = ProtonNotificationManager_Factory.newInstance(
            cancel, ConfigureNotificationChannelImpl_Factory.newInstance(context), channelId, isEnabled, notifications, pushes,
            ReplaceNotificationViewsImpl_Factory.newInstance(cancel, context, show), graph.scopeProvider, show
        )
        NotificationSetup_Factory.newInstance(
            graph.accountManager,
            ActivityProvider_Factory.newInstance(context),
            hasPermission,
            isEnabled,
            IsNotificationsPermissionRequestEnabledImpl_Factory.newInstance(context),
            manager,
            notifications,
            ObservePushNotificationsImpl_Factory.newInstance(notifications, manager, pushes, graph.scopeProvider),
            graph.scopeProvider,
            deeplinkManager,
            cancel
        ).invoke()
    }

    /**
     * Polls every 20 ms and returns the first non-null value. After 10 s withTimeout throws and
     * fails the test.
     */
    private suspend fun <T : Any> waitFor(block: suspend () -> T?): T = withTimeout(10_000) {
        var value = block()
        while (value == null) {
            delay(20)
            value = block()
        }
        value
    }
}
