/*
 * Runs an account's event worker against the app database and the API server, wired by hand from
 * generated factories, and checks what the listeners store. Each test signs a user in, runs the
 * worker once with nothing queued, adds events on the server, runs it again and asserts on the
 * results. runEventWorker builds a new event manager, listener set and worker on every call, so
 * only the database, the repositories held in this class and the server carry state from one run
 * to the next.
 */
package me.proton.core.eventmanager

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.proton.core.accountmanager.AccountGraph
import me.proton.core.domain.entity.UserId
import me.proton.core.eventmanager.dagger.CoreEventManagerModule_Companion_ProvideEventManagerProviderFactory
import me.proton.core.eventmanager.data.EventManagerConfigProviderImpl_Factory
import me.proton.core.eventmanager.data.EventManagerFactory_Impl
import me.proton.core.eventmanager.data.EventManagerImpl_Factory
import me.proton.core.eventmanager.data.repository.EventMetadataRepositoryImpl_Factory
import me.proton.core.eventmanager.data.work.EventWorker
import me.proton.core.eventmanager.data.work.EventWorkerManagerImpl_Factory
import me.proton.core.eventmanager.data.work.EventWorker_AssistedFactory_Impl
import me.proton.core.eventmanager.data.work.EventWorker_Factory
import me.proton.core.eventmanager.domain.EventManagerConfig
import me.proton.core.notification.data.NotificationEventListener_Factory
import me.proton.core.notification.data.local.NotificationLocalDataSourceImpl_Factory
import me.proton.core.notification.data.repository.NotificationRepositoryImpl_Factory
import me.proton.core.presentation.app.AppLifecycleObserver_Factory
import me.proton.core.push.data.PushEventListener_Factory
import me.proton.core.push.data.local.PushLocalDataSourceImpl_Factory
import me.proton.core.push.data.remote.PushRemoteDataSourceImpl_Factory
import me.proton.core.push.data.repository.PushRepositoryImpl_Factory
import me.proton.core.testing.TestWorkers
import me.proton.core.user.data.UserEventListener_Factory
import me.proton.core.util.android.datetime.Clock
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.apiserver.ApiServer

/** The account's event loop run by its worker, on the app database and the API stand-in, through the committed factories. */
@RunWith(RobolectricTestRunner::class)
class EventWorkerTest {

    private lateinit var graph: AccountGraph
    private lateinit var workers: TestWorkers
    /**
     * A getter rather than a stored value, because graph is assigned only in setUp.
     */
    private val server get() = graph.server

    /**
     * Lazy because graph and workers are not set until setUp; this one repository is handed to the
     * listener on every run and read back by the assertions.
     */
    private val notifications by lazy {
        NotificationRepositoryImpl_Factory.newInstance(NotificationLocalDataSourceImpl_Factory.newInstance(graph.db), graph.scopeProvider)
    }
    /**
     * Lazy for the same reason; it also needs the test WorkManager.
     */
    private val pushes by lazy {
        PushRepositoryImpl_Factory.newInstance(
            PushRemoteDataSourceImpl_Factory.newInstance(graph.apiProvider),
            PushLocalDataSourceImpl_Factory.newInstance(graph.db),
            workers.workManager,
            graph.scopeProvider
        )
    }

    @Before
    fun setUp() {
        // A new graph, server and WorkManager for every test.
        graph = AccountGraph(ApiServer.start(0))
        workers = TestWorkers()
    }

    @After
    fun tearDown() = graph.close()

    @Test
    fun theEventWorkerAppliesAUserChangeEventFromTheStandInToTheStoredUser() = runBlocking {
        val (userId, _) = graph.signIn("alice")
        assertEquals("alice", graph.userRepository.getUser(userId).displayName)
        // The first run happens with nothing queued, so the change reaches the stored user only
        // through the second run, whose result must be success.
        runEventWorker(userId)

        // put returns the same JSONObject, which becomes the User field of the event.
        val user = server.users().user(userId.id).user.put("DisplayName", "Alice Liddell")
        server.events().addEvent(userId.id, JSONObject().put("User", user))
        assertEquals(ListenableWorker.Result.success(), runEventWorker(userId))

        assertEquals("Alice Liddell", graph.userRepository.getUser(userId).displayName)
    }

    @Test
    fun anEventAskingToRefreshHasTheListenersFetchAgain() = runBlocking {
        val (userId, _) = graph.signIn("bob")
        graph.userRepository.getUser(userId)
        runEventWorker(userId)

        // No event carries this change; the refresh event makes listeners fetch again, so the
        // assertion depends on this put altering the record the server returns.
        server.users().user(userId.id).user.put("DisplayName", "Robert")
        server.events().addRefreshEvent(userId.id)
        assertEquals(ListenableWorker.Result.success(), runEventWorker(userId))

        assertEquals("Robert", graph.userRepository.getUser(userId).displayName)
    }

    @Test
    fun notificationAndPushEventsAreKept() = runBlocking {
        val (userId, _) = graph.signIn("carol")
        runEventWorker(userId)

        server.events().addNotification(userId.id, "Info", JSONObject().put("Title", "Hello").put("Body", "Welcome"))
        // addPush returns the id that the stored push must carry.
        val pushId = server.events().addPush(userId.id, "object-1", "Messages")
        assertEquals(ListenableWorker.Result.success(), runEventWorker(userId))

        // Exactly one notification must be stored, with title and body taken from the event.
        val notification = notifications.getAllNotificationsByUser(userId).single()
        assertEquals("Hello" to "Welcome", notification.payload.title to notification.payload.body)
        // Only pushes of type Messages are observed, and that list must hold only this id.
        assertEquals(listOf(pushId), pushes.observeAllPushes(userId, "Messages").first().map { it.pushId.id })
    }

    /** Runs the event worker of [userId]'s own loop once, made by its committed factories. */
    private fun runEventWorker(userId: UserId): ListenableWorker.Result {
        val clock = Clock.systemUtc()
        val appLifecycle = AppLifecycleObserver_Factory.newInstance()
        // The event metadata is kept in the graph's database, so it outlives this call.
        val metadata = EventMetadataRepositoryImpl_Factory.newInstance(graph.db, graph.apiProvider, clock)
        val workerManager = EventWorkerManagerImpl_Factory.newInstance(graph.context, workers.workManager, appLifecycle)
        // The manager factory takes its dependencies as provider lambdas; get() yields the factory
        // that is handed to the module's provider function.
        val managerFactory = EventManagerFactory_Impl.create(
            EventManagerImpl_Factory.create(
                { graph.scopeProvider }, { appLifecycle }, { graph.accountManager }, { workerManager }, { graph.db },
                { metadata }, { clock }
            )
        ).get()
        // User, notification and push listeners, each on the graph's database; the notification
        // and push listeners write into the shared lazy repositories above.
        val listeners = setOf(
            UserEventListener_Factory.newInstance(graph.db, graph.userRepository),
            NotificationEventListener_Factory.newInstance(graph.db, notifications),
            PushEventListener_Factory.newInstance(graph.db, PushLocalDataSourceImpl_Factory.newInstance(graph.db), pushes)
        )
        val provider = CoreEventManagerModule_Companion_ProvideEventManagerProviderFactory.provideEventManagerProvider(
            managerFactory, EventManagerConfigProviderImpl_Factory.newInstance(metadata), listeners
        )
        // Returns an EventWorker whatever class name is asked for; the builder below only ever
        // requests EventWorker.
        val workerFactory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                EventWorker_AssistedFactory_Impl.create(EventWorker_Factory.create { provider }).get()
                    .create(appContext, workerParameters)
        }
        // The input data carries the Core config for userId; startWork returns a future, and get
        // blocks until the worker finishes and returns its Result.
        return TestListenableWorkerBuilder.from(graph.context, EventWorker::class.java)
            .setInputData(EventWorker.inputData(EventManagerConfig.Core(userId)))
            .setWorkerFactory(workerFactory)
            .build()
            .startWork()
            .get()
    }
}
