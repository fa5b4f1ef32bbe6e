/*
 * Maps the settings stream to a single sync-enabled flag, with missing settings counted as off,
 * and reacts only when that flag changes. On true it schedules a repeating SyncWorker every
 * fifteen minutes behind a network constraint. On false it cancels that schedule by its unique
 * name. Both branches use the same name, so turning sync off and on again removes and then
 * recreates the one schedule. Dependencies come from Hilt through an entry point, and the
 * collection runs on the IO dispatcher in a process-long scope.
 */
package proton.android.authenticator.app.initializers

import android.content.Context
import androidx.startup.Initializer
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import me.proton.core.featureflag.data.FeatureFlagRefreshInitializer
import proton.android.authenticator.app.workers.SyncWorker
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers

/**
 * Keeps the periodic sync work scheduled while sync is on, and cancelled while it is off, from the start of the
 * process on.
 */
class SyncPeriodicWorkInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        val dependencies = EntryPointAccessors.fromApplication(
            context.applicationContext,
            SyncPeriodicWorkInitializerDependencies::class.java
        )
        val workManager = dependencies.workManager()

        // The expression settings?.isSyncEnabled == true turns null settings into false, so a
        // start without stored settings takes the cancel branch, which does nothing when no
        // schedule exists. distinctUntilChanged then keeps edits to other settings from triggering
        // this again.
        dependencies.observeSettingsUseCase()()
            .map { settings -> settings?.isSyncEnabled == true }
            .distinctUntilChanged()
            .onEach { isSyncEnabled ->
                if (isSyncEnabled) {
                    // KEEP leaves an existing schedule and its timing as they are. When each
                    // process start emits true again, the period is not reset.
                    workManager.enqueueUniquePeriodicWork(
                        WORK_NAME,
                        ExistingPeriodicWorkPolicy.KEEP,
                        PeriodicWorkRequestBuilder<SyncWorker>(PERIOD_MINUTES, TimeUnit.MINUTES)
                            .setConstraints(Constraints(requiredNetworkType = NetworkType.CONNECTED))
                            .build()
                    )
                } else {
                    // Cancels the periodic work both while it is waiting and while it is running.
                    workManager.cancelUniqueWork(WORK_NAME)
                }
            }
            .launchIn(CoroutineScope(SupervisorJob() + dependencies.appDispatchers().io))
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    // extends the toggle refresh's entry point: the committed component implements this interface, not new ones
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface SyncPeriodicWorkInitializerDependencies : FeatureFlagRefreshInitializer.FeatureFlagRefreshInitializerEntryPoint {

        fun appDispatchers(): AppDispatchers

        fun observeSettingsUseCase(): ObserveSettingsUseCase

        fun workManager(): WorkManager

    }

    private companion object {

        /**
         * This name differs from the one-time sync's name, so cancelling here leaves a one-time
         * sync run untouched.
         */
        private const val WORK_NAME = "SyncPeriodicWork"

        // WorkManager's shortest period
        private const val PERIOD_MINUTES = 15L

    }

}
