/*
 * Wires the telemetry manager, repository and worker by hand from generated factories over an
 * AccountGraph, and checks what reaches the server's stats for one user. The user's settings
 * repository decides whether telemetry is on. The manager stores events and schedules the worker.
 * TestWorkers runs that worker, which handles stored events through ProcessTelemetryEvents, using
 * the same enabled check and repository. The test sends one event while telemetry is on. It then
 * turns the setting off on the server and refreshes the local settings. Finally it checks that the
 * next run sends nothing and still empties the stored events.
 */
package me.proton.core.telemetry

import androidx.work.WorkInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import me.proton.core.accountmanager.AccountGraph
import me.proton.core.auth.domain.usecase.ValidateServerProof
import me.proton.core.telemetry.data.repository.TelemetryLocalDataSourceImpl_Factory
import me.proton.core.telemetry.data.repository.TelemetryRemoteDataSourceImpl_Factory
import me.proton.core.telemetry.data.repository.TelemetryRepositoryImpl_Factory
import me.proton.core.telemetry.data.usecase.IsTelemetryEnabledImpl_Factory
import me.proton.core.telemetry.data.worker.TelemetryWorker
import me.proton.core.telemetry.data.worker.TelemetryWorkerManagerImpl_Factory
import me.proton.core.telemetry.data.worker.TelemetryWorker_AssistedFactory_Impl
import me.proton.core.telemetry.data.worker.TelemetryWorker_Factory
import me.proton.core.telemetry.domain.TelemetryManager
import me.proton.core.telemetry.domain.TelemetryManager_Factory
import me.proton.core.telemetry.domain.entity.TelemetryEvent
import me.proton.core.telemetry.domain.repository.TelemetryRepository
import me.proton.core.telemetry.domain.usecase.ProcessTelemetryEvents_Factory
import me.proton.core.testing.TestWorkers
import me.proton.core.usersettings.data.api.UserSettingsRemoteDataSourceImpl
import me.proton.core.usersettings.data.db.UserSettingsLocalDataSourceImpl
import me.proton.core.usersettings.data.repository.UserSettingsRepositoryImpl_Factory
import me.proton.core.usersettings.domain.repository.UserSettingsRepository
import me.proton.core.usersettings.domain.usecase.GetUserSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.apiserver.ApiServer

/** A user's usage events, sent by the telemetry worker to the API stand-in as the user's setting allows. */
@RunWith(RobolectricTestRunner::class)
class TelemetryTest {

    private lateinit var graph: AccountGraph
    private lateinit var workers: TestWorkers
    private lateinit var userSettings: UserSettingsRepository
    private lateinit var repository: TelemetryRepository
    private lateinit var manager: TelemetryManager

    @Before
    fun setUp() {
        graph = AccountGraph(ApiServer.start(0))
        workers = TestWorkers()
        userSettings = UserSettingsRepositoryImpl_Factory.newInstance(
            UserSettingsLocalDataSourceImpl(graph.db),
            UserSettingsRemoteDataSourceImpl(graph.apiProvider, graph.userRepository),
            ValidateServerProof(),
            workers.workManager,
            graph.scopeProvider
        )
        // The manager and the worker share this one enabled check, so both read the same user
        // settings.
        val isTelemetryEnabled = IsTelemetryEnabledImpl_Factory.newInstance(GetUserSettings(userSettings))
        repository = TelemetryRepositoryImpl_Factory.newInstance(
            TelemetryLocalDataSourceImpl_Factory.newInstance(graph.db),
            TelemetryRemoteDataSourceImpl_Factory.newInstance(graph.apiProvider)
        )
        manager = TelemetryManager_Factory.newInstance(
            isTelemetryEnabled, repository, graph.scopeProvider, TelemetryWorkerManagerImpl_Factory.newInstance(workers.workManager)
        )
        // The factory is registered before any work runs. The lambda builds a new
        // ProcessTelemetryEvents each time WorkManager asks for a TelemetryWorker.
        workers.factories[TelemetryWorker::class.java] = {
            TelemetryWorker_AssistedFactory_Impl.create(
                TelemetryWorker_Factory.create { ProcessTelemetryEvents_Factory.newInstance(isTelemetryEnabled, repository) }
            ).get()
        }
    }

    @After
    fun tearDown() = graph.close()

    @Test
    fun usageEventsAreSentOnlyWhileTheUsersTelemetryIsOn() = runBlocking {
        val (userId, _) = graph.signIn("alice")

        manager.enqueue(userId, TelemetryEvent("account.settings", "fe.settings.displayed", dimensions = mapOf("flow" to "a")))
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), workers.run(TelemetryWorker::class.java))
        // Only the event names the server recorded for this user are compared.
        assertEquals(listOf("fe.settings.displayed"), graph.server.events().stats(userId.id).map { it.getString("Event") })

        manager.enqueue(userId, TelemetryEvent("account.settings", "fe.settings.closed"))
        // Polls every 10 ms, for up to ten seconds, until the second event is stored locally. This
        // way the setting is only turned off after the event is queued.
        withTimeout(10_000) { while (repository.getEvents(userId, 10).isEmpty()) delay(10) }
        // Setting Telemetry to 0 on the server turns telemetry off. The forced refresh brings that
        // value into the local settings that the enabled check reads.
        graph.server.users().user(userId.id).settings.put("Telemetry", 0)
        userSettings.getUserSettings(userId, refresh = true)
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), workers.run(TelemetryWorker::class.java))

        // The server still holds one event, so the second event was not sent. It is also gone from
        // local storage, which means a run while telemetry is off drops pending events instead of
        // keeping them.
        assertEquals(1, graph.server.events().stats(userId.id).size)
        assertTrue(repository.getEvents(userId, 10).isEmpty())
    }
}
