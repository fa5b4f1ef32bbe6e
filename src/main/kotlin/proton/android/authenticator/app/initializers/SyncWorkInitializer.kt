/*
 * Enqueues a one-time SyncWorker behind a network constraint each time the sync-enabled flag taken
 * from settings becomes true. The first value after process start counts as a change, so a process
 * that starts with sync on syncs once. A later switch from off to on syncs again. Off values and
 * repeated values enqueue nothing. Dependencies come from Hilt through an entry point, and the
 * collection runs on the IO dispatcher in a process-long scope.
 */
package proton.android.authenticator.app.initializers

import android.content.Context
import androidx.startup.Initializer
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import proton.android.authenticator.app.workers.SyncWorker
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers

/**
 * Syncs the entries once at the start of the process, and again whenever sync is turned on.
 */
class SyncWorkInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        val dependencies = EntryPointAccessors.fromApplication(
            context.applicationContext,
            SyncWorkInitializerDependencies::class.java
        )
        val workManager = dependencies.workManager()

        // distinctUntilChanged has to come before filter. With the stream true, false, true, this
        // order gives two syncs. Filtering first would give true, true, which distinctUntilChanged
        // collapses into one sync.
        dependencies.observeSettingsUseCase()()
            .map { settings -> settings?.isSyncEnabled == true }
            .distinctUntilChanged()
            .filter { isSyncEnabled -> isSyncEnabled }
            .onEach {
                // REPLACE cancels a sync still waiting or running under this name and starts a
                // fresh one, so the newest enablement always leads to a run.
                workManager.enqueueUniqueWork(
                    WORK_NAME,
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequestBuilder<SyncWorker>()
                        .setConstraints(Constraints(requiredNetworkType = NetworkType.CONNECTED))
                        .build()
                )
            }
            .launchIn(CoroutineScope(SupervisorJob() + dependencies.appDispatchers().io))
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface SyncWorkInitializerDependencies {

        fun appDispatchers(): AppDispatchers

        fun observeSettingsUseCase(): ObserveSettingsUseCase

        fun workManager(): WorkManager

    }

    private companion object {

        /**
         * This name differs from the periodic sync's name, so neither this REPLACE nor the
         * periodic cancel touches the other's work.
         */
        private const val WORK_NAME = "SyncWork"

    }

}
