/*
 * Checks that the QA menu's backup controls drive the periodic backup work. A single
 * DataStore-backed backup repository is shared by the observe and update use cases, so what the
 * view model writes is what BackupPeriodicWorkInitializer observes. The test sets up a synchronous
 * test WorkManager, gives the initializer its dependencies through the application component and
 * starts it, then turns backup on, picks the QA frequency and turns it off again. After each step
 * it polls the unique work until it is enqueued, has a 15-minute interval, then is cancelled.
 */
package proton.android.authenticator.features.qa

import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import dagger.hilt.internal.GeneratedComponent
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import proton.android.authenticator.app.initializers.BackupPeriodicWorkInitializer
import proton.android.authenticator.business.backups.application.find.BackupFinder_Factory
import proton.android.authenticator.business.backups.application.find.FindBackupQuery
import proton.android.authenticator.business.backups.application.find.FindBackupQueryHandler_Factory
import proton.android.authenticator.business.backups.application.update.BackupUpdater_Factory
import proton.android.authenticator.business.backups.application.update.UpdateBackupCommand
import proton.android.authenticator.business.backups.application.update.UpdateBackupCommandHandler_Factory
import proton.android.authenticator.business.backups.domain.BackupFrequencyType
import proton.android.authenticator.business.backups.infrastructure.BackupRepositoryImpl_Factory
import proton.android.authenticator.business.backups.infrastructure.preferences.datastore.DataStoreBackupPreferencesDataSource_Factory
import proton.android.authenticator.business.shared.infrastructure.persistence.di.`BusinessSharedPersistenceModule_Companion_ProvideBackupPreferencesDataStore$shared_releaseFactory`
import proton.android.authenticator.features.qa.presentation.QaMenuViewModel_Factory
import proton.android.authenticator.features.settings.AppHarness
import proton.android.authenticator.features.settings.TestEntryPointsApplication
import proton.android.authenticator.features.shared.usecases.backups.ObserveBackupUseCase
import proton.android.authenticator.features.shared.usecases.backups.UpdateBackupUseCase
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase
import proton.android.authenticator.features.shared.usecases.settings.UpdateSettingsUseCase
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers
import proton.android.authenticator.shared.common.infrastructure.commands.InMemoryCommandBus
import proton.android.authenticator.shared.common.infrastructure.dispatchers.AppDispatchersImpl
import proton.android.authenticator.shared.common.infrastructure.queries.InMemoryQueryBus

/**
 * Robolectric runs with the test application so its component can be replaced before the
 * initializer reads it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestEntryPointsApplication::class)
class QaMenuTest {

    private val application = ApplicationProvider.getApplicationContext<TestEntryPointsApplication>()

    /**
     * One repository instance over the backup preferences DataStore, used by both the observe and
     * update paths.
     */
    private val backupRepository = BackupRepositoryImpl_Factory.newInstance(
        DataStoreBackupPreferencesDataSource_Factory.newInstance(
            `BusinessSharedPersistenceModule_Companion_ProvideBackupPreferencesDataStore$shared_releaseFactory`
                .`provideBackupPreferencesDataStore$shared_release`(application)
        )
    )

    /**
     * The same instance is given to the initializer and the view model, so both see the same
     * backup state.
     */
    private val observeBackup = ObserveBackupUseCase(
        InMemoryQueryBus(
            mapOf(FindBackupQuery::class.java to FindBackupQueryHandler_Factory.newInstance(BackupFinder_Factory.newInstance(backupRepository)))
        )
    )

    private val updateBackup = UpdateBackupUseCase(
        InMemoryCommandBus(
            mapOf(UpdateBackupCommand::class.java to UpdateBackupCommandHandler_Factory.newInstance(BackupUpdater_Factory.newInstance(backupRepository)))
        )
    )

    /**
     * Polls up to 100 times with 20 ms sleeps, about 2 seconds plus looper time, and returns the
     * last WorkInfo of the unique work once the condition holds; before any work exists the
     * condition gets null.
     */
    private fun awaitBackupWork(workManager: WorkManager, condition: (WorkInfo?) -> Boolean): WorkInfo? {
        repeat(100) {
            // Runs tasks posted to the main looper, where the initializer's observing and
            // scheduling can progress.
            ShadowLooper.idleMainLooper()
            val workInfo = workManager.getWorkInfosForUniqueWork(WORK_NAME).get().lastOrNull()
            if (condition(workInfo)) return workInfo
            Thread.sleep(20)
        }
        // Reached only when no poll met the condition.
        throw AssertionError("the backup work never reached the expected state")
    }

    @Test
    fun `the QA menu's backup switch and QA frequency schedule the backup work every 15 minutes, and switching off cancels it`() {
        // The test WorkManager must exist before getInstance and the initializer use it; the
        // synchronous executor runs its work on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(application, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val workManager = WorkManager.getInstance(application)
        // Set before create so the initializer reads these dependencies instead of the real
        // component.
        application.component = object : BackupPeriodicWorkInitializer.BackupPeriodicWorkInitializerDependencies, GeneratedComponent {
            override fun appDispatchers(): AppDispatchers = AppDispatchersImpl()
            override fun observeBackupUseCase(): ObserveBackupUseCase = observeBackup
            override fun workManager(): WorkManager = workManager
        }
        // Starts observing backup settings and scheduling or cancelling the work as they change.
        BackupPeriodicWorkInitializer().create(application)
        // The harness supplies the settings buses the view model also needs.
        val app = AppHarness(application)
        val viewModel = QaMenuViewModel_Factory.newInstance(
            ObserveSettingsUseCase(app.queryBus),
            UpdateSettingsUseCase(app.commandBus),
            observeBackup,
            updateBackup
        )

        viewModel.onUpdateBackUpEnabled(true)
        awaitBackupWork(workManager) { workInfo -> workInfo?.state == WorkInfo.State.ENQUEUED }
        // QA frequency must give a 15-minute period, the shortest interval WorkManager allows for
        // periodic work.
        viewModel.onUpdateBackUpFrequency(BackupFrequencyType.QA)

        awaitBackupWork(workManager) { workInfo ->
            workInfo?.state == WorkInfo.State.ENQUEUED && workInfo.periodicityInfo?.repeatIntervalMillis == TimeUnit.MINUTES.toMillis(15)
        }

        // Turning backup off must cancel the unique work, not just leave it enqueued.
        viewModel.onUpdateBackUpEnabled(false)

        awaitBackupWork(workManager) { workInfo -> workInfo?.state == WorkInfo.State.CANCELLED }
    }

    private companion object {

        /**
         * Must equal the unique work name the initializer schedules under, or the polls find no
         * work.
         */
        private const val WORK_NAME = "BackupPeriodicWork"

    }

}
