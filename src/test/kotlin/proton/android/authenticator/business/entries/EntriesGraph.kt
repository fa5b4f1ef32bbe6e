/*
 * Builds by hand the entries and settings objects that the app's dependency modules would build.
 * Tests can then run the real command and query handlers against the real Room database and
 * settings DataStore. All time comes from the mutable nowMillis: the TimeProvider given to the
 * creator, updater, deleter, restorer and sorter reads it, and so does the code generator's clock.
 * A test can therefore move time by assigning nowMillis. Commands go through commandBus to
 * handlers that write through one shared repository. queryBus answers from that same repository or
 * from the settings DataStore, and both use cases read only through queryBus, so they see what the
 * commands wrote.
 */
package proton.android.authenticator.business.entries

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import me.proton.core.crypto.android.keystore.AndroidKeyStoreCrypto
import proton.android.authenticator.business.entries.application.create.CreateEntryCommand
import proton.android.authenticator.business.entries.application.create.CreateEntryCommandHandler_Factory
import proton.android.authenticator.business.entries.application.create.EntryCreator_Factory
import proton.android.authenticator.business.entries.application.delete.DeleteEntryCommand
import proton.android.authenticator.business.entries.application.delete.DeleteEntryCommandHandler_Factory
import proton.android.authenticator.business.entries.application.delete.EntryDeleter_Factory
import proton.android.authenticator.business.entries.application.find.EntryFinder_Factory
import proton.android.authenticator.business.entries.application.find.FindEntryQuery
import proton.android.authenticator.business.entries.application.find.FindEntryQueryHandler_Factory
import proton.android.authenticator.business.entries.application.findall.AllEntriesFinder_Factory
import proton.android.authenticator.business.entries.application.findall.FindAllEntriesQuery
import proton.android.authenticator.business.entries.application.findall.FindAllEntriesQueryHandler_Factory
import proton.android.authenticator.business.entries.application.restore.EntryRestorer_Factory
import proton.android.authenticator.business.entries.application.restore.RestoreEntryCommand
import proton.android.authenticator.business.entries.application.restore.RestoreEntryCommandHandler_Factory
import proton.android.authenticator.business.entries.application.sortall.EntriesSorter_Factory
import proton.android.authenticator.business.entries.application.sortall.SortEntriesCommand
import proton.android.authenticator.business.entries.application.sortall.SortEntriesCommandHandler_Factory
import proton.android.authenticator.business.entries.application.update.EntryUpdater_Factory
import proton.android.authenticator.business.entries.application.update.UpdateEntryCommand
import proton.android.authenticator.business.entries.application.update.UpdateEntryCommandHandler_Factory
import proton.android.authenticator.business.entries.infrastructure.EntriesRepositoryImpl_Factory
import proton.android.authenticator.business.entries.infrastructure.persistence.room.RoomEntriesPersistenceDataSource_Factory
import proton.android.authenticator.business.entrycodes.application.search.EntryCodesSearcher_Factory
import proton.android.authenticator.business.entrycodes.application.search.SearchEntryCodesQuery
import proton.android.authenticator.business.entrycodes.application.search.SearchEntryCodesQueryHandler_Factory
import proton.android.authenticator.business.settings.application.find.FindSettingsQuery
import proton.android.authenticator.business.settings.application.find.FindSettingsQueryHandler_Factory
import proton.android.authenticator.business.settings.application.find.SettingsFinder_Factory
import proton.android.authenticator.business.settings.infrastructure.SettingsRepositoryImpl_Factory
import proton.android.authenticator.business.settings.infrastructure.preferences.datastore.DataStoreSettingPreferencesDataSource_Factory
import proton.android.authenticator.business.shared.infrastructure.persistence.di.`BusinessSharedPersistenceModule_Companion_ProvideAuthenticatorDatabase$shared_releaseFactory`
import proton.android.authenticator.business.shared.infrastructure.persistence.di.`BusinessSharedPersistenceModule_Companion_ProvideEntriesDao$shared_releaseFactory`
import proton.android.authenticator.business.shared.infrastructure.persistence.di.`BusinessSharedPersistenceModule_Companion_ProvideSettingsPreferencesDataStore$shared_releaseFactory`
import proton.android.authenticator.commonrust.MobileCurrentTimeProvider
import proton.android.authenticator.commonrust.MobileTotpGenerator
import proton.android.authenticator.features.shared.entries.usecases.GetEntryModelUseCase_Factory
import proton.android.authenticator.features.shared.entries.usecases.ObserveEntryModelsUseCase_Factory
import proton.android.authenticator.shared.common.domain.providers.TimeProvider
import proton.android.authenticator.shared.common.infrastructure.commands.InMemoryCommandBus
import proton.android.authenticator.shared.common.infrastructure.dispatchers.AppDispatchersImpl
import proton.android.authenticator.shared.common.infrastructure.queries.InMemoryQueryBus
import proton.android.authenticator.shared.common.rust.di.RustModule
import proton.android.authenticator.shared.crypto.infrastructure.contexts.KeyStoreEncryptionContextProvider
import stubs.keystore.AndroidKeyStoreProvider

/**
 * The entries part of the app's graph (with the settings home reads), joined as the modules join it, through the committed
 * factories, over the app's database; the clock (the app's and the code generator's) stands at [nowMillis].
 */
class EntriesGraph(var nowMillis: Long) {

    /**
     * Initializers run in declaration order, so this installs the key store provider before
     * AndroidKeyStoreCrypto.default is touched at encryptionContextProvider.
     */
    init {
        AndroidKeyStoreProvider.install()
    }

    /**
     * Robolectric's application context; the database and settings DataStore are opened under it.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Reads nowMillis on every call instead of capturing it, so a later assignment changes the
     * time every handler given this provider sees.
     */
    val timeProvider = object : TimeProvider {
        override fun currentMillis(): Long = nowMillis
    }

    /**
     * One client is shared by the entry command handlers, the code searcher and both use cases.
     */
    val authenticatorClient = RustModule.provideAuthenticatorMobileClient()

    /**
     * Only the code-search handler is given this generator; its clock follows nowMillis.
     */
    private val totpGenerator = MobileTotpGenerator(
        periodMs = 100u,
        onlyOnCodeChange = false,
        currentTime = object : MobileCurrentTimeProvider {
            // Truncates to whole seconds: nowMillis 1_700_000_000_999 gives 1_700_000_000. A
            // change of less than a second that does not cross a second boundary leaves the
            // generator's time unchanged.
            override fun now(): ULong = (nowMillis / 1_000).toULong()
        }
    )

    /**
     * This single provider is passed to the creator, the updater and both use cases, so entry
     * content is written and read through the same crypto.
     */
    val encryptionContextProvider = KeyStoreEncryptionContextProvider(AndroidKeyStoreCrypto.default)

    /**
     * Public so tests can close it. It is the module's database under the app context, so a second
     * graph built in the same test opens the same data.
     */
    val database = `BusinessSharedPersistenceModule_Companion_ProvideAuthenticatorDatabase$shared_releaseFactory`
        .`provideAuthenticatorDatabase$shared_release`(context)

    /**
     * One repository sits behind every entry command handler and the entry queries, so reads see
     * earlier writes.
     */
    private val repository = EntriesRepositoryImpl_Factory.newInstance(
        RoomEntriesPersistenceDataSource_Factory.newInstance(
            `BusinessSharedPersistenceModule_Companion_ProvideEntriesDao$shared_releaseFactory`.`provideEntriesDao$shared_release`(database)
        )
    )

    /**
     * Maps each command class to its handler; only these five command types are wired in this
     * graph.
     */
    val commandBus = InMemoryCommandBus(
        mapOf(
            CreateEntryCommand::class.java to CreateEntryCommandHandler_Factory.newInstance(
                authenticatorClient,
                EntryCreator_Factory.newInstance(authenticatorClient, encryptionContextProvider, timeProvider, repository)
            ),
            UpdateEntryCommand::class.java to UpdateEntryCommandHandler_Factory.newInstance(
                authenticatorClient,
                EntryUpdater_Factory.newInstance(authenticatorClient, encryptionContextProvider, repository, timeProvider)
            ),
            DeleteEntryCommand::class.java to DeleteEntryCommandHandler_Factory.newInstance(
                EntryDeleter_Factory.newInstance(repository, timeProvider)
            ),
            RestoreEntryCommand::class.java to RestoreEntryCommandHandler_Factory.newInstance(
                EntryRestorer_Factory.newInstance(repository, timeProvider)
            ),
            SortEntriesCommand::class.java to SortEntriesCommandHandler_Factory.newInstance(
                EntriesSorter_Factory.newInstance(repository, timeProvider)
            )
        )
    )

    /**
     * The settings query reads the DataStore from the module's own provider. SearchEntryCodesQuery
     * is the only handler given the generator and dispatchers.
     */
    val queryBus = InMemoryQueryBus(
        mapOf(
            FindEntryQuery::class.java to FindEntryQueryHandler_Factory.newInstance(EntryFinder_Factory.newInstance(repository)),
            FindAllEntriesQuery::class.java to FindAllEntriesQueryHandler_Factory.newInstance(
                AllEntriesFinder_Factory.newInstance(repository)
            ),
            SearchEntryCodesQuery::class.java to SearchEntryCodesQueryHandler_Factory.newInstance(
                EntryCodesSearcher_Factory.newInstance(authenticatorClient, totpGenerator, AppDispatchersImpl())
            ),
            FindSettingsQuery::class.java to FindSettingsQueryHandler_Factory.newInstance(
                SettingsFinder_Factory.newInstance(
                    SettingsRepositoryImpl_Factory.newInstance(
                        DataStoreSettingPreferencesDataSource_Factory.newInstance(
                            `BusinessSharedPersistenceModule_Companion_ProvideSettingsPreferencesDataStore$shared_releaseFactory`
                                .`provideSettingsPreferencesDataStore$shared_release`(context)
                        )
                    )
                )
            )
        )
    )

    private val issuerMapper = RustModule.provideAuthenticatorIssuerMapper()

    /**
     * Both use cases take the same client, mapper, crypto provider and queryBus. A model from
     * getEntryModel can therefore be compared directly with one from observeEntryModels.
     */
    val observeEntryModels = ObserveEntryModelsUseCase_Factory.newInstance(
        authenticatorClient, issuerMapper, encryptionContextProvider, queryBus
    )

    val getEntryModel = GetEntryModelUseCase_Factory.newInstance(authenticatorClient, issuerMapper, encryptionContextProvider, queryBus)

}
