package proton.android.authenticator.features.backups

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import proton.android.authenticator.R
import proton.android.authenticator.app.workers.BackupWorker
import proton.android.authenticator.app.workers.BackupWorker_Factory
import proton.android.authenticator.business.backups.application.find.BackupFinder_Factory
import proton.android.authenticator.business.backups.application.find.FindBackupQuery
import proton.android.authenticator.business.backups.application.find.FindBackupQueryHandler_Factory
import proton.android.authenticator.business.backups.application.generate.BackupGenerator_Factory
import proton.android.authenticator.business.backups.application.generate.GenerateBackupCommand
import proton.android.authenticator.business.backups.application.generate.GenerateBackupCommandHandler_Factory
import proton.android.authenticator.business.backups.application.generate.GenerateBackupReason
import proton.android.authenticator.business.backups.application.update.BackupUpdater_Factory
import proton.android.authenticator.business.backups.application.update.UpdateBackupCommand
import proton.android.authenticator.business.backups.application.update.UpdateBackupCommandHandler_Factory
import proton.android.authenticator.business.backups.domain.Backup
import proton.android.authenticator.business.backups.infrastructure.BackupRepositoryImpl_Factory
import proton.android.authenticator.business.backups.infrastructure.preferences.datastore.DataStoreBackupPreferencesDataSource_Factory
import proton.android.authenticator.business.entries.EntriesGraph
import proton.android.authenticator.business.entries.domain.EntryAlgorithm
import proton.android.authenticator.business.entries.domain.EntryParams
import proton.android.authenticator.business.entries.domain.EntryType
import proton.android.authenticator.business.shared.infrastructure.directories.DirectoryReaderImpl_Factory
import proton.android.authenticator.business.shared.infrastructure.files.FileDeleterImpl_Factory
import proton.android.authenticator.business.shared.infrastructure.files.FileWriterImpl_Factory
import proton.android.authenticator.business.shared.infrastructure.persistence.di.`BusinessSharedPersistenceModule_Companion_ProvideBackupPreferencesDataStore$shared_releaseFactory`
import proton.android.authenticator.features.home.manual.usecases.CreateEntryUseCase_Factory
import proton.android.authenticator.features.shared.usecases.backups.GenerateBackupUseCase
import proton.android.authenticator.features.shared.usecases.backups.ObserveBackupUseCase
import proton.android.authenticator.features.shared.usecases.backups.UpdateBackupUseCase
import proton.android.authenticator.features.shared.usecases.notifications.DispatchNotificationUseCase
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.infrastructure.commands.InMemoryCommandBus
import proton.android.authenticator.shared.common.infrastructure.dispatchers.AppDispatchersImpl
import proton.android.authenticator.shared.common.infrastructure.dispatchers.NotificationDispatcherImpl
import proton.android.authenticator.shared.common.infrastructure.queries.InMemoryQueryBus

@RunWith(RobolectricTestRunner::class)
class BackupsTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private val graph = EntriesGraph(nowMillis = 1_700_000_000_000)

    private val appDispatchers = AppDispatchersImpl()

    private val backupRepository = BackupRepositoryImpl_Factory.newInstance(
        DataStoreBackupPreferencesDataSource_Factory.newInstance(
            `BusinessSharedPersistenceModule_Companion_ProvideBackupPreferencesDataStore$shared_releaseFactory`
                .`provideBackupPreferencesDataStore$shared_release`(context)
        )
    )

    /** The backups business as its module joins it. */
    private val commandBus = InMemoryCommandBus(
        mapOf(
            GenerateBackupCommand::class.java to GenerateBackupCommandHandler_Factory.newInstance(
                BackupGenerator_Factory.newInstance(
                    context,
                    appDispatchers,
                    graph.authenticatorClient,
                    DirectoryReaderImpl_Factory.newInstance(context, appDispatchers),
                    FileDeleterImpl_Factory.newInstance(context, appDispatchers),
                    FileWriterImpl_Factory.newInstance(appDispatchers, context.contentResolver),
                    backupRepository,
                    graph.timeProvider
                )
            ),
            UpdateBackupCommand::class.java to UpdateBackupCommandHandler_Factory.newInstance(
                BackupUpdater_Factory.newInstance(backupRepository)
            )
        )
    )

    private val queryBus = InMemoryQueryBus(
        mapOf(FindBackupQuery::class.java to FindBackupQueryHandler_Factory.newInstance(BackupFinder_Factory.newInstance(backupRepository)))
    )

    private val workerFactory = object : WorkerFactory() {
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
            BackupWorker_Factory.newInstance(
                appContext,
                workerParameters,
                DispatchNotificationUseCase(NotificationDispatcherImpl(context)),
                graph.observeEntryModels,
                GenerateBackupUseCase(commandBus),
                ObserveBackupUseCase(queryBus),
                UpdateBackupUseCase(commandBus)
            )
    }

    @After
    fun close() {
        graph.database.close()
    }

    private fun runWorker(): ListenableWorker.Result = runBlocking {
        TestListenableWorkerBuilder<BackupWorker>(context).setWorkerFactory(workerFactory).build().doWork()
    }

    @Test
    fun `the worker writes a backup into the chosen folder each run, keeps the newest five and notifies`() = runBlocking {
        val createEntry = CreateEntryUseCase_Factory.newInstance(graph.commandBus)
        createEntry(EntryParams("one", "JBSWY3DPEHPK3PXP", "Site", 30, 6, EntryAlgorithm.SHA1, EntryType.TOTP))
        createEntry(EntryParams("two", "GEZDGNBVGY3TQOJQ", "Other", 30, 6, EntryAlgorithm.SHA1, EntryType.TOTP))
        val directory = folder.newFolder("backups")
        backupRepository.save(Backup.Default.copy(isEnabled = true, directoryUri = FolderProvider.install(directory)))

        val written = mutableListOf<String>()
        repeat(7) { day ->
            graph.nowMillis = 1_700_000_000_000 + day * 86_400_000L
            val before = directory.list()!!.toSet()
            assertEquals(ListenableWorker.Result.success(), runWorker())
            written += directory.list()!!.toSet().minus(before).single()
        }

        val files = directory.listFiles()!!.sortedBy { file -> file.name }
        assertEquals(written.takeLast(5), files.map { file -> file.name })
        val backedUp = JSONObject(files.last().readText()).getJSONArray("entries")
        assertEquals(listOf("one", "two"), (0 until backedUp.length()).map { index -> backedUp.getJSONObject(index).getString("name") })
        val backup = backupRepository.find().first()
        assertEquals(5, backup.count)
        assertEquals(graph.nowMillis, backup.lastBackupMillis)
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(context.getString(R.string.notification_automatic_backups_success_title), shadowOf(notification).contentTitle)
    }

    @Test
    fun `backing up no entries answers the no-entries error and writes nothing`() = runBlocking {
        val directory = folder.newFolder("backups")
        backupRepository.save(Backup.Default.copy(isEnabled = true, directoryUri = FolderProvider.install(directory)))

        val answer = GenerateBackupUseCase(commandBus)(graph.observeEntryModels().first())

        assertEquals(Answer.Failure(GenerateBackupReason.NoEntries), answer)
        assertEquals(0, directory.listFiles()!!.size)
    }

}
