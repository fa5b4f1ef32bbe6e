/*
 * Builds the feature-flag stack by hand over a new ApiServer and AccountGraph, then checks three
 * flows against it: fetching rollout toggles, sending metric events while their toggle is on, and
 * rolling back a local flag change the API refuses. setUp connects the local and remote data
 * sources to one repository and manager. It also registers worker factories so that workers.run
 * builds FetchUnleashTogglesWorker, ObservabilityWorker and UpdateFeatureFlagWorker over those
 * same instances. The tests drive queued work by calling workers.run, so what a manager call
 * schedules can be observed before and after its worker has run.
 */
package me.proton.core.featureflag

import androidx.work.WorkInfo
import java.util.Optional
import javax.inject.Provider
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import me.proton.core.accountmanager.AccountGraph
import me.proton.core.featureflag.data.FeatureFlagManagerImpl_Factory
import me.proton.core.featureflag.data.local.FeatureFlagLocalDataSourceImpl_Factory
import me.proton.core.featureflag.data.remote.FeatureFlagRemoteDataSourceImpl_Factory
import me.proton.core.featureflag.data.remote.worker.FeatureFlagWorkerManagerImpl_Factory
import me.proton.core.featureflag.data.remote.worker.FetchUnleashTogglesWorker
import me.proton.core.featureflag.data.remote.worker.FetchUnleashTogglesWorker_AssistedFactory_Impl
import me.proton.core.featureflag.data.remote.worker.FetchUnleashTogglesWorker_Factory
import me.proton.core.featureflag.data.remote.worker.UpdateFeatureFlagWorker
import me.proton.core.featureflag.data.remote.worker.UpdateFeatureFlagWorker_AssistedFactory_Impl
import me.proton.core.featureflag.data.remote.worker.UpdateFeatureFlagWorker_Factory
import me.proton.core.featureflag.data.repository.FeatureFlagRepositoryImpl_Factory
import me.proton.core.featureflag.domain.FeatureFlagManager
import me.proton.core.featureflag.domain.entity.FeatureId
import me.proton.core.featureflag.domain.entity.Scope
import me.proton.core.featureflag.domain.usecase.FetchUnleashTogglesRemote_Factory
import me.proton.core.observability.data.IsObservabilityEnabledImpl_Factory
import me.proton.core.observability.data.ObservabilityRepositoryImpl_Factory
import me.proton.core.observability.data.worker.ObservabilityWorkerManagerImpl_Factory
import me.proton.core.observability.data.usecase.SendObservabilityEventsImpl_Factory
import me.proton.core.observability.data.worker.ObservabilityWorker
import me.proton.core.observability.data.worker.ObservabilityWorker_AssistedFactory_Impl
import me.proton.core.observability.data.worker.ObservabilityWorker_Factory
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.observability.domain.ObservabilityManager_Factory
import me.proton.core.observability.domain.entity.ObservabilityEvent
import me.proton.core.observability.domain.usecase.ProcessObservabilityEvents_Factory
import me.proton.core.observability.domain.usecase.IsObservabilityEnabled
import me.proton.core.testing.TestWorkers
import me.proton.core.util.kotlin.DefaultCoroutineScopeProvider
import me.proton.core.util.kotlin.DefaultDispatcherProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.apiserver.ApiServer

/**
 * Feature flags and rollout toggles from the API stand-in, and the metrics they turn on, through the committed factories
 * and workers.
 */
@RunWith(RobolectricTestRunner::class)
class FeatureFlagTest {

    /**
     * Assigned in setUp, so each test gets its own graph, workers and managers.
     */
    private lateinit var graph: AccountGraph
    private lateinit var workers: TestWorkers
    private lateinit var manager: FeatureFlagManager
    private lateinit var isObservabilityEnabled: IsObservabilityEnabled
    private lateinit var observabilityManager: ObservabilityManager
    /**
     * Shared by three users: the ObservabilityManager (enqueue stores into it), the
     * ProcessObservabilityEvents built for the worker (it reads and sends from it), and the second
     * test (it polls getEvents).
     */
    private val observabilityRepository = ObservabilityRepositoryImpl_Factory.newInstance()

    @Before
    fun setUp() {
        // A new server and database per test; tearDown closes the graph.
        graph = AccountGraph(ApiServer.start(0))
        workers = TestWorkers()
        val scopeProvider = DefaultCoroutineScopeProvider(DefaultDispatcherProvider())
        val local = FeatureFlagLocalDataSourceImpl_Factory.newInstance(graph.db)
        val remote = FeatureFlagRemoteDataSourceImpl_Factory.newInstance(graph.apiProvider, Optional.empty())
        // The Provider defers reading the lateinit manager until the check actually runs. The
        // manager is only assigned further down, and the repository it wraps needs the
        // observabilityManager built from this check, so reading manager here directly would
        // throw.
        isObservabilityEnabled = IsObservabilityEnabledImpl_Factory.newInstance(Provider { manager })
        observabilityManager = ObservabilityManager_Factory.newInstance(
            isObservabilityEnabled,
            observabilityRepository,
            scopeProvider,
            ObservabilityWorkerManagerImpl_Factory.newInstance(workers.workManager)
        )
        // The worker manager sits on workers.workManager, so refreshAll and update queue their
        // work where workers.run can execute it.
        val repository = FeatureFlagRepositoryImpl_Factory.newInstance(
            local,
            remote,
            FeatureFlagWorkerManagerImpl_Factory.newInstance(graph.context, workers.workManager),
            observabilityManager,
            scopeProvider
        )
        manager = FeatureFlagManagerImpl_Factory.newInstance(repository)
        // Each call of the registered lambda builds a new worker. The remote fetch is built over
        // the same repository the manager reads, so fetched toggles are what later checks see.
        workers.factories[FetchUnleashTogglesWorker::class.java] = {
            FetchUnleashTogglesWorker_AssistedFactory_Impl.create(
                FetchUnleashTogglesWorker_Factory.create { FetchUnleashTogglesRemote_Factory.newInstance(repository) }
            ).get()
        }
        workers.factories[ObservabilityWorker::class.java] = {
            val send = SendObservabilityEventsImpl_Factory.newInstance(graph.apiProvider)
            ObservabilityWorker_AssistedFactory_Impl.create(
                ObservabilityWorker_Factory.create {
                    // Uses the same enabled check and the same event repository as
                    // observabilityManager, so the worker sends exactly the events enqueue stored.
                    ProcessObservabilityEvents_Factory.newInstance(isObservabilityEnabled, observabilityRepository, send)
                }
            ).get()
        }
        // Same remote and local instances as the repository, so a refused update is rolled back in
        // the storage manager.get reads.
        workers.factories[UpdateFeatureFlagWorker::class.java] = {
            UpdateFeatureFlagWorker_AssistedFactory_Impl.create(UpdateFeatureFlagWorker_Factory.create({ remote }, { local })).get()
        }
    }

    @After
    fun tearDown() = graph.close()

    @Test
    fun aToggleFetchedFromTheStandInIsWhatItsCheckReturns() = runBlocking {
        // The toggle changes only on the server here. The following false shows the check reads
        // locally stored state until a fetch has run.
        graph.server.events().setToggle(null, "ObservabilityEnabled", true)
        assertFalse(isObservabilityEnabled())

        manager.refreshAll(null)
        // Exactly one fetch worker ran, and it succeeded.
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), workers.run(FetchUnleashTogglesWorker::class.java))
        assertTrue(isObservabilityEnabled())

        // Turning it off again shows a later fetch overwrites the stored toggle rather than
        // keeping the old value.
        graph.server.events().setToggle(null, "ObservabilityEnabled", false)
        manager.refreshAll(null)
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), workers.run(FetchUnleashTogglesWorker::class.java))
        assertFalse(isObservabilityEnabled())
    }

    @Test
    fun metricEventsAreSentByTheObservabilityWorkerWhileTheirToggleIsOn() = runBlocking {
        // The toggle is fetched and stored before the event is queued, so the processing step
        // finds it on.
        graph.server.events().setToggle(null, "ObservabilityEnabled", true)
        manager.refreshAll(null)
        workers.run(FetchUnleashTogglesWorker::class.java)

        val event = ObservabilityEvent("test_screen_total", mapOf("status" to "shown"))
        observabilityManager.enqueue(event)
        // The event is not assumed stored when enqueue returns. The loop polls every 10 ms and
        // withTimeout fails the test after 10 s.
        withTimeout(10_000) { while (event !in observabilityRepository.getEvents(100)) delay(10) }

        assertEquals(listOf(WorkInfo.State.SUCCEEDED), workers.run(ObservabilityWorker::class.java))
        // single fails if no metric, or more than one, with this name reached the server. The
        // label sits under Data, then Labels.
        val sent = graph.server.events().metrics().single { it.getString("Name") == "test_screen_total" }
        assertEquals("shown", sent.getJSONObject("Data").getJSONObject("Labels").getString("status"))
    }

    @Test
    fun aValueTheApiRefusesGoesBackToWhatItWas() = runBlocking {
        val (userId, _) = graph.signIn("alice")
        // The flag read back below is global and its value is true, which the final assertion
        // expects to see restored.
        graph.server.events().setFeature(null, "GlobalFeature", false, true)
        val flag = requireNotNull(manager.get(userId, FeatureId("GlobalFeature")))
        assertEquals(Scope.Global, flag.scope)

        // update changes the stored value first, so the next read sees false before any worker has
        // run.
        manager.update(flag.copy(value = false))
        assertFalse(requireNotNull(manager.get(userId, FeatureId("GlobalFeature"))).value)

        // The server refuses the change, the worker ends FAILED, and the stored value goes back to
        // true.
        assertEquals(listOf(WorkInfo.State.FAILED), workers.run(UpdateFeatureFlagWorker::class.java))
        assertTrue(requireNotNull(manager.get(userId, FeatureId("GlobalFeature"))).value)
    }
}
