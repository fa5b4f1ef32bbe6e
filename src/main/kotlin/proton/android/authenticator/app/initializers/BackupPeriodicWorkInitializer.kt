/*
 * An App Startup initializer. The library creates it rather than Hilt, so it fetches its
 * dependencies through an entry point. It maps the backup settings flow to a nullable frequency,
 * and each distinct value either cancels or re-enqueues a single named periodic BackupWorker job.
 * The collection runs in a scope of its own that is never cancelled, so it lasts as long as the
 * process.
 */
package proton.android.authenticator.app.initializers

import android.content.Context
import androidx.startup.Initializer
import androidx.work.ExistingPeriodicWorkPolicy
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
import proton.android.authenticator.app.workers.BackupWorker
import proton.android.authenticator.business.backups.domain.BackupFrequencyType
import proton.android.authenticator.features.shared.usecases.backups.ObserveBackupUseCase
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers

/**
 * Keeps the periodic backup work scheduled at the backups' frequency while backups are on, and cancelled while they
 * are off, from the start of the process on.
 */
class BackupPeriodicWorkInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        val dependencies = EntryPointAccessors.fromApplication(
            context.applicationContext,
            BackupPeriodicWorkInitializerDependencies::class.java
        )
        val workManager = dependencies.workManager()

        // Disabled backups map to null; enabled ones map to their frequency. For example, enabled
        // Weekly enqueues a job every 10080 minutes; turning backups off then emits null and
        // cancels it. distinctUntilChanged stops other backup changes from re-enqueueing the same
        // frequency.
        dependencies.observeBackupUseCase()()
            .map { backup -> backup.frequencyType.takeIf { backup.isEnabled } }
            .distinctUntilChanged()
            .onEach { frequencyType ->
                if (frequencyType == null) {
                    // Cancels by name, so it also stops a job enqueued in an earlier process.
                    workManager.cancelUniqueWork(WORK_NAME)
                } else {
                    // With UPDATE, an existing job under this name takes the new period instead of
                    // being kept unchanged or added a second time.
                    workManager.enqueueUniquePeriodicWork(
                        WORK_NAME,
                        ExistingPeriodicWorkPolicy.UPDATE,
                        PeriodicWorkRequestBuilder<BackupWorker>(frequencyType.periodMinutes(), TimeUnit.MINUTES).build()
                    )
                }
            }
            .launchIn(CoroutineScope(SupervisorJob() + dependencies.appDispatchers().io))
    }

    /**
     * Declares no initializer that must run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    /**
     * Daily is 1440 minutes and Weekly 10080. Monthly is a fixed 30 days (43200 minutes), not a
     * calendar month.
     */
    private fun BackupFrequencyType.periodMinutes(): Long = when (this) {
        BackupFrequencyType.Daily -> TimeUnit.DAYS.toMinutes(1)
        BackupFrequencyType.Weekly -> TimeUnit.DAYS.toMinutes(7)
        BackupFrequencyType.Monthly -> TimeUnit.DAYS.toMinutes(30)
        // WorkManager's shortest period
        BackupFrequencyType.QA -> 15
    }

    /**
     * Lets this class, which Hilt does not create, fetch the dispatchers, the backup use case and
     * WorkManager from the singleton component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface BackupPeriodicWorkInitializerDependencies {

        fun appDispatchers(): AppDispatchers

        fun observeBackupUseCase(): ObserveBackupUseCase

        fun workManager(): WorkManager

    }

    private companion object {

        /**
         * Enqueue and cancel both use this name. Renaming it would leave a job scheduled under the
         * old name.
         */
        private const val WORK_NAME = "BackupPeriodicWork"

    }

}
