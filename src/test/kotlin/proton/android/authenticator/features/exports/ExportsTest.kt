package proton.android.authenticator.features.exports

import android.content.Context
import android.provider.DocumentsContract
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import proton.android.authenticator.business.entries.EntriesGraph
import proton.android.authenticator.business.entries.application.exportall.EntriesExporter_Factory
import proton.android.authenticator.business.entries.application.exportall.ExportEntriesCommand
import proton.android.authenticator.business.entries.application.exportall.ExportEntriesCommandHandler_Factory
import proton.android.authenticator.business.entries.domain.EntryAlgorithm
import proton.android.authenticator.business.entries.domain.EntryParams
import proton.android.authenticator.business.entries.domain.EntryType
import proton.android.authenticator.business.entries.infrastructure.EntriesRepositoryImpl_Factory
import proton.android.authenticator.business.entries.infrastructure.persistence.room.RoomEntriesPersistenceDataSource_Factory
import proton.android.authenticator.business.shared.infrastructure.files.FileWriterImpl_Factory
import proton.android.authenticator.business.shared.infrastructure.persistence.di.`BusinessSharedPersistenceModule_Companion_ProvideEntriesDao$shared_releaseFactory`
import proton.android.authenticator.features.backups.FolderProvider
import proton.android.authenticator.features.home.manual.usecases.CreateEntryUseCase_Factory
import proton.android.authenticator.features.settings.master.usecases.ExportEntriesUseCase_Factory
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.infrastructure.commands.InMemoryCommandBus
import proton.android.authenticator.shared.common.infrastructure.dispatchers.AppDispatchersImpl
import proton.android.authenticator.shared.common.rust.di.RustModule

@RunWith(RobolectricTestRunner::class)
class ExportsTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private val graph = EntriesGraph(nowMillis = 1_700_000_000_000)

    @After
    fun close() {
        graph.database.close()
    }

    /** The export as the settings screen runs it, through the command bus to the committed handler and exporter. */
    private fun exportEntries() = ExportEntriesUseCase_Factory.newInstance(
        InMemoryCommandBus(
            mapOf(
                ExportEntriesCommand::class.java to ExportEntriesCommandHandler_Factory.newInstance(
                    EntriesExporter_Factory.newInstance(
                        AppDispatchersImpl(),
                        graph.authenticatorClient,
                        graph.encryptionContextProvider,
                        FileWriterImpl_Factory.newInstance(AppDispatchersImpl(), context.contentResolver),
                        EntriesRepositoryImpl_Factory.newInstance(
                            RoomEntriesPersistenceDataSource_Factory.newInstance(
                                `BusinessSharedPersistenceModule_Companion_ProvideEntriesDao$shared_releaseFactory`
                                    .`provideEntriesDao$shared_release`(graph.database)
                            )
                        )
                    )
                )
            )
        )
    )

    @Test
    fun `an export written to the picked document holds every entry and imports back equal`() = runBlocking {
        val createEntry = CreateEntryUseCase_Factory.newInstance(graph.commandBus)
        createEntry(EntryParams("me@site \"quoted\" é", "JBSWY3DPEHPK3PXP", "Site", 60, 8, EntryAlgorithm.SHA256, EntryType.TOTP))
        createEntry(EntryParams("gamer", "GEZDGNBVGY3TQOJQ", "", 30, 5, EntryAlgorithm.SHA1, EntryType.STEAM))
        val entries = graph.observeEntryModels().first().map { entryModel -> entryModel.authenticatorEntryModel }
        val treeUri = FolderProvider.install(folder.newFolder("exports"))
        val document = DocumentsContract.createDocument(
            context.contentResolver,
            DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri)),
            "application/json",
            "authenticator_export.json"
        )!!

        val answer = exportEntries()(document)

        assertEquals(Answer.Success(2), answer)
        // The app's importer reads its own export back: the same entries, under new ids.
        val imported = RustModule.provideAuthenticatorImporter()
            .importFromProtonAuthenticator(folder.root.resolve("exports/authenticator_export.json").readText())
        assertEquals(entries.map { entry -> entry.copy(id = "") }, imported.entries.map { entry -> entry.copy(id = "") })
    }

}
