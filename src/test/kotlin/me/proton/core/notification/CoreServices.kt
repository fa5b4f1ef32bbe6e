/*
 * Assembles feature flags, observability and the event manager over an AccountGraph and
 * TestWorkers, for tests that need an account's event loop. The flag manager and the observability
 * manager refer to each other: observability reads the flag manager through a Provider, and the
 * flag repository reports to observabilityManager. For that reason featureFlagManager is lateinit
 * and assigned in init, after observabilityManager exists. eventManagerProvider is lazy, so
 * listeners() runs only on first use, which lets a caller pass listeners built from its own
 * later-initialised fields. runEventWorker builds an EventWorker bound to that provider and runs
 * it once, blocking until it ends.
 */
package me.proton.core.notification

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import java.util.Optional
import javax.inject.Provider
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
import me.proton.core.eventmanager.domain.EventListener
import me.proton.core.eventmanager.domain.EventManagerConfig
import me.proton.core.featureflag.data.FeatureFlagManagerImpl_Factory
import me.proton.core.featureflag.data.local.FeatureFlagLocalDataSourceImpl_Factory
import me.proton.core.featureflag.data.remote.FeatureFlagRemoteDataSourceImpl_Factory
import me.proton.core.featureflag.data.remote.worker.FeatureFlagWorkerManagerImpl_Factory
import me.proton.core.featureflag.data.repository.FeatureFlagRepositoryImpl_Factory
import me.proton.core.featureflag.domain.FeatureFlagManager
import me.proton.core.observability.data.IsObservabilityEnabledImpl_Factory
import me.proton.core.observability.data.ObservabilityRepositoryImpl_Factory
import me.proton.core.observability.data.worker.ObservabilityWorkerManagerImpl_Factory
import me.proton.core.observability.domain.ObservabilityManager_Factory
import me.proton.core.presentation.app.AppLifecycleObserver_Factory
import me.proton.core.testing.TestWorkers
import me.proton.core.util.android.datetime.Clock

/**
 * The feature flags, observability and event loop of [graph]'s accounts (with the event [listeners]), as the committed
 * factories join them.
 */
class CoreServices(private val graph: AccountGraph, workers: TestWorkers, listeners: () -> Set<EventListener<*, *>>) {

    /**
     * Assigned in init. Reading it before init completes throws.
     */
    lateinit var featureFlagManager: FeatureFlagManager

    /**
     * Kotlin runs property initialisers and init blocks in source order, so this exists before the
     * init below passes it to the flag repository.
     */
    val observabilityManager = ObservabilityManager_Factory.newInstance(
        IsObservabilityEnabledImpl_Factory.newInstance(Provider { featureFlagManager }),
        ObservabilityRepositoryImpl_Factory.newInstance(),
        graph.scopeProvider,
        ObservabilityWorkerManagerImpl_Factory.newInstance(workers.workManager)
    )

    init {
        featureFlagManager = FeatureFlagManagerImpl_Factory.newInstance(
            FeatureFlagRepositoryImpl_Factory.newInstance(
                FeatureFlagLocalDataSourceImpl_Factory.newInstance(graph.db),
                FeatureFlagRemoteDataSourceImpl_Factory.newInstance(graph.apiProvider, Optional.empty()),
                FeatureFlagWorkerManagerImpl_Factory.newInstance(graph.context, workers.workManager),
                observabilityManager,
                graph.scopeProvider
            )
        )
    }

    /**
     * clock, appLifecycle and metadata are single instances shared by the event manager factory
     * and the config provider.
     */
    private val clock = Clock.systemUtc()
    private val appLifecycle = AppLifecycleObserver_Factory.newInstance()
    private val metadata = EventMetadataRepositoryImpl_Factory.newInstance(graph.db, graph.apiProvider, clock)

    /**
     * Built on first access. Calling listeners() here, rather than in the constructor, is what
     * makes deferred listeners possible.
     */
    val eventManagerProvider by lazy {
        val workerManager = EventWorkerManagerImpl_Factory.newInstance(graph.context, workers.workManager, appLifecycle)
        // Each provider lambda returns the same shared object, so every event manager uses one
        // worker manager, database and metadata repository.
        val managerFactory = EventManagerFactory_Impl.create(
            EventManagerImpl_Factory.create(
                { graph.scopeProvider }, { appLifecycle }, { graph.accountManager }, { workerManager }, { graph.db },
                { metadata }, { clock }
            )
        ).get()
        CoreEventManagerModule_Companion_ProvideEventManagerProviderFactory.provideEventManagerProvider(
            managerFactory, EventManagerConfigProviderImpl_Factory.newInstance(metadata), listeners()
        )
    }

    /** Runs the event worker of [userId]'s own loop once. */
    fun runEventWorker(userId: UserId): ListenableWorker.Result {
        // Ignores workerClassName and always builds an EventWorker over eventManagerProvider.
        val workerFactory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                EventWorker_AssistedFactory_Impl.create(EventWorker_Factory.create { eventManagerProvider }).get()
                    .create(appContext, workerParameters)
        }
        // Builds the worker directly rather than through WorkManager scheduling. Its input names
        // the Core event config of userId, and get() blocks until startWork completes.
        return TestListenableWorkerBuilder.from(graph.context, EventWorker::class.java)
            .setInputData(EventWorker.inputData(EventManagerConfig.Core(userId)))
            .setWorkerFactory(workerFactory)
            .build()
            .startWork()
            .get()
    }
}
