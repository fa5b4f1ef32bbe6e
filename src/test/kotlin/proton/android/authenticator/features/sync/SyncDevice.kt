/*
 * Assembles one device of a synced account for tests: account services over the shared API server,
 * an in-memory entries database and a settings DataStore file named after the device. Commands and
 * queries go through two in-memory buses over shared repositories and APIs, so entries created,
 * synced or unsynced show up at once in the entry models. Use cases built on the buses feed the
 * real key, sync and session-expired workers, which run directly rather than through WorkManager.
 * A test signs up or signs in first, so the account-dependent use cases have a user. It closes the
 * device afterwards.
 */
package proton.android.authenticator.features.sync

import android.content.Context
import androidx.datastore.core.DataStoreFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import java.io.File
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import me.proton.core.account.domain.entity.Account
import me.proton.core.account.domain.entity.AccountState
import me.proton.core.account.domain.entity.SessionState
import me.proton.core.accountmanager.AccountGraph
import me.proton.core.crypto.android.keystore.AndroidKeyStoreCrypto
import me.proton.core.crypto.common.keystore.PlainByteArray
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.session.Session
import me.proton.core.network.domain.session.SessionId
import proton.android.authenticator.app.workers.KeyWorker_Factory
import proton.android.authenticator.app.workers.SessionExpiredWorker_Factory
import proton.android.authenticator.app.workers.SyncWorker_Factory
import proton.android.authenticator.business.entries.application.create.CreateEntryCommand
import proton.android.authenticator.business.entries.application.create.CreateEntryCommandHandler_Factory
import proton.android.authenticator.business.entries.application.create.EntryCreator_Factory
import proton.android.authenticator.business.entries.application.delete.DeleteEntryCommand
import proton.android.authenticator.business.entries.application.delete.DeleteEntryCommandHandler_Factory
import proton.android.authenticator.business.entries.application.delete.EntryDeleter_Factory
import proton.android.authenticator.business.entries.application.findall.AllEntriesFinder_Factory
import proton.android.authenticator.business.entries.application.findall.FindAllEntriesQuery
import proton.android.authenticator.business.entries.application.findall.FindAllEntriesQueryHandler_Factory
import proton.android.authenticator.business.entries.application.sortall.EntriesSorter_Factory
import proton.android.authenticator.business.entries.application.sortall.SortEntriesCommand
import proton.android.authenticator.business.entries.application.sortall.SortEntriesCommandHandler_Factory
import proton.android.authenticator.business.entries.application.syncall.EntriesSyncer_Factory
import proton.android.authenticator.business.entries.application.syncall.SyncEntriesCommand
import proton.android.authenticator.business.entries.application.syncall.SyncEntriesCommandHandler_Factory
import proton.android.authenticator.business.entries.application.unsyncall.EntriesUnsyncer_Factory
import proton.android.authenticator.business.entries.application.unsyncall.UnsyncEntriesCommand
import proton.android.authenticator.business.entries.application.unsyncall.UnsyncEntriesCommandHandler_Factory
import proton.android.authenticator.business.entries.domain.EntryAlgorithm
import proton.android.authenticator.business.entries.domain.EntryParams
import proton.android.authenticator.business.entries.domain.EntryType
import proton.android.authenticator.business.entries.infrastructure.EntriesApiImpl_Factory
import proton.android.authenticator.business.entries.infrastructure.EntriesRepositoryImpl_Factory
import proton.android.authenticator.business.entries.infrastructure.persistence.room.RoomEntriesPersistenceDataSource_Factory
import proton.android.authenticator.business.keys.application.create.CreateKeyCommand
import proton.android.authenticator.business.keys.application.create.CreateKeyCommandHandler_Factory
import proton.android.authenticator.business.keys.application.create.KeyCreator_Factory
import proton.android.authenticator.business.keys.application.findall.AllKeysFinder_Factory
import proton.android.authenticator.business.keys.application.findall.FindAllKeysQuery
import proton.android.authenticator.business.keys.application.findall.FindAllKeysQueryHandler_Factory
import proton.android.authenticator.business.keys.infrastructure.KeysApiImpl_Factory
import proton.android.authenticator.business.keys.infrastructure.KeysRepositoryImpl_Factory
import proton.android.authenticator.business.keys.infrastructure.persistence.room.RoomKeysPersistenceDataSource_Factory
import proton.android.authenticator.business.settings.application.find.FindSettingsQuery
import proton.android.authenticator.business.settings.application.find.FindSettingsQueryHandler_Factory
import proton.android.authenticator.business.settings.application.find.SettingsFinder_Factory
import proton.android.authenticator.business.settings.application.update.SettingsUpdater_Factory
import proton.android.authenticator.business.settings.application.update.UpdateSettingsCommand
import proton.android.authenticator.business.settings.application.update.UpdateSettingsCommandHandler_Factory
import proton.android.authenticator.business.settings.infrastructure.SettingsRepositoryImpl_Factory
import proton.android.authenticator.business.settings.infrastructure.preferences.datastore.DataStoreSettingPreferencesDataSource_Factory
import proton.android.authenticator.business.shared.infrastructure.persistence.datastore.SettingsPreferencesSerializer
import proton.android.authenticator.business.shared.infrastructure.persistence.room.AuthenticatorDatabase
import proton.android.authenticator.business.users.application.delete.DeleteUserCommand
import proton.android.authenticator.business.users.application.delete.DeleteUserCommandHandler_Factory
import proton.android.authenticator.business.users.application.delete.UserDeleter_Factory
import proton.android.authenticator.business.users.application.find.FindUserQuery
import proton.android.authenticator.business.users.application.find.FindUserQueryHandler_Factory
import proton.android.authenticator.business.users.application.find.UserFinder_Factory
import proton.android.authenticator.features.home.master.usecases.CreateEntryUseCase
import proton.android.authenticator.features.shared.entries.usecases.ObserveEntryModelsUseCase_Factory
import proton.android.authenticator.features.shared.entries.usecases.SyncEntriesModelsUseCase_Factory
import proton.android.authenticator.features.shared.entries.usecases.UnsyncEntriesUseCase_Factory
import proton.android.authenticator.features.shared.keys.usecases.CreateKeyUseCase_Factory
import proton.android.authenticator.features.shared.keys.usecases.GetKeyUseCase_Factory
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase
import proton.android.authenticator.features.shared.usecases.settings.UpdateSettingsUseCase
import proton.android.authenticator.features.shared.users.usecases.ObserveUserUseCase
import proton.android.authenticator.shared.common.infrastructure.commands.InMemoryCommandBus
import proton.android.authenticator.shared.common.infrastructure.dispatchers.AppDispatchersImpl
import proton.android.authenticator.shared.common.infrastructure.providers.TimeProviderImpl
import proton.android.authenticator.shared.common.infrastructure.queries.InMemoryQueryBus
import proton.android.authenticator.shared.common.rust.di.RustModule
import proton.android.authenticator.shared.crypto.infrastructure.contexts.KeyStoreEncryptionContextProvider
import stubs.apiserver.ApiServer

/**
 * One device of a synced account: its own app data (the library's database in [accounts], the entries database and
 * the settings file) over the shared API stand-in, joined through the committed factories as the app's modules join
 * them.
 */
class SyncDevice(server: ApiServer, name: String) : AutoCloseable {

    /**
     * Every device in a test shares the same application context. They are kept apart by their own
     * databases and their name-suffixed settings files.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * This device's account, session and user state against the server. The keys API, the syncer's
     * entries API, the user finder and the sign-in helpers all go through it, and close() shuts
     * its database.
     */
    val accounts = AccountGraph(server)

    /**
     * An in-memory database belongs to this device alone, and its entries and keys are gone once
     * it is closed.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, AuthenticatorDatabase::class.java).build()

    /**
     * Passed to the keys API and the entries sync path.
     */
    private val dispatchers = AppDispatchersImpl()

    /**
     * Passed to the entry creator, deleter and sorter.
     */
    private val timeProvider = TimeProviderImpl()

    /**
     * One client is shared by entry creation, syncing and the entry-models use case.
     */
    private val authenticatorClient = RustModule.provideAuthenticatorMobileClient()

    /**
     * Used to encrypt and decrypt entry and key material in the creator, the syncer, the keys API
     * and the entry models.
     */
    private val encryptionContextProvider = KeyStoreEncryptionContextProvider(AndroidKeyStoreCrypto.default)

    /**
     * Every entry command and the all-entries query share this repository, so a write is visible
     * to observeEntryModels and entries.
     */
    private val entriesRepository = EntriesRepositoryImpl_Factory.newInstance(
        RoomEntriesPersistenceDataSource_Factory.newInstance(database.entriesDao())
    )

    /**
     * Written by the key creator and read by the all-keys finder together with keysApi.
     */
    private val keysRepository = KeysRepositoryImpl_Factory.newInstance(
        RoomKeysPersistenceDataSource_Factory.newInstance(database.keysDao())
    )

    /**
     * The keys API relies on the account's API provider, crypto context and user repository, so it
     * only works after a sign-up or sign-in.
     */
    private val keysApi = KeysApiImpl_Factory.newInstance(
        accounts.apiProvider, dispatchers, accounts.cryptoContext, encryptionContextProvider, accounts.userRepository
    )

    /**
     * The file name carries the device name, so devices named "A" and "B" write settings-A.pb and
     * settings-B.pb in the shared filesDir. DataStore allows only one active instance per file in
     * a process, so two devices with the same name in one test would clash.
     */
    private val settingsRepository = SettingsRepositoryImpl_Factory.newInstance(
        DataStoreSettingPreferencesDataSource_Factory.newInstance(
            DataStoreFactory.create(
                serializer = SettingsPreferencesSerializer,
                scope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
                produceFile = { File(context.filesDir, "settings-$name.pb") }
            )
        )
    )

    /**
     * This bus is public, so tests can dispatch commands directly, besides going through the use
     * cases below.
     */
    val commandBus = InMemoryCommandBus(
        mapOf(
            CreateEntryCommand::class.java to CreateEntryCommandHandler_Factory.newInstance(
                authenticatorClient,
                EntryCreator_Factory.newInstance(authenticatorClient, encryptionContextProvider, timeProvider, entriesRepository)
            ),
            DeleteEntryCommand::class.java to DeleteEntryCommandHandler_Factory.newInstance(
                EntryDeleter_Factory.newInstance(entriesRepository, timeProvider)
            ),
            SortEntriesCommand::class.java to SortEntriesCommandHandler_Factory.newInstance(
                EntriesSorter_Factory.newInstance(entriesRepository, timeProvider)
            ),
            SyncEntriesCommand::class.java to SyncEntriesCommandHandler_Factory.newInstance(
                EntriesSyncer_Factory.newInstance(
                    EntriesApiImpl_Factory.newInstance(accounts.apiProvider, dispatchers, RustModule.provideAuthenticatorCrypto()),
                    dispatchers,
                    authenticatorClient,
                    encryptionContextProvider,
                    entriesRepository,
                    RustModule.provideSyncOperationChecker()
                )
            ),
            UnsyncEntriesCommand::class.java to UnsyncEntriesCommandHandler_Factory.newInstance(
                EntriesUnsyncer_Factory.newInstance(entriesRepository)
            ),
            CreateKeyCommand::class.java to CreateKeyCommandHandler_Factory.newInstance(
                KeyCreator_Factory.newInstance(keysApi, dispatchers, accounts.cryptoContext, keysRepository, accounts.userRepository)
            ),
            DeleteUserCommand::class.java to DeleteUserCommandHandler_Factory.newInstance(
                UserDeleter_Factory.newInstance(accounts.accountManager)
            ),
            UpdateSettingsCommand::class.java to UpdateSettingsCommandHandler_Factory.newInstance(
                SettingsUpdater_Factory.newInstance(settingsRepository)
            )
        )
    )

    /**
     * This bus stays private. Reads reach tests only through the use cases built over it.
     */
    private val queryBus = InMemoryQueryBus(
        mapOf(
            FindAllEntriesQuery::class.java to FindAllEntriesQueryHandler_Factory.newInstance(
                AllEntriesFinder_Factory.newInstance(entriesRepository)
            ),
            FindAllKeysQuery::class.java to FindAllKeysQueryHandler_Factory.newInstance(
                AllKeysFinder_Factory.newInstance(keysApi, keysRepository)
            ),
            FindUserQuery::class.java to FindUserQueryHandler_Factory.newInstance(
                UserFinder_Factory.newInstance(accounts.accountManager, accounts.userRepository)
            ),
            FindSettingsQuery::class.java to FindSettingsQueryHandler_Factory.newInstance(
                SettingsFinder_Factory.newInstance(settingsRepository)
            )
        )
    )

    /**
     * Declared before getKey and syncEntriesModels because both take it. Property initializers run
     * in order, so moving it below them would hand them null.
     */
    val observeUser = ObserveUserUseCase(queryBus)

    val observeSettings = ObserveSettingsUseCase(queryBus)

    val updateSettings = UpdateSettingsUseCase(commandBus)

    /**
     * The session-expired worker uses this, together with observeSettings and updateSettings.
     */
    val unsyncEntries = UnsyncEntriesUseCase_Factory.newInstance(commandBus)

    /**
     * Decrypts the entries found through the query bus into models. names() and the sync worker
     * read their first emission.
     */
    val observeEntryModels = ObserveEntryModelsUseCase_Factory.newInstance(
        authenticatorClient, RustModule.provideAuthenticatorIssuerMapper(), encryptionContextProvider, queryBus
    )

    /**
     * This needs observeUser and the queries for all keys, so there must be a signed-in user
     * first.
     */
    val getKey = GetKeyUseCase_Factory.newInstance(queryBus, observeUser)

    /**
     * The sync worker pairs this with observeEntryModels.
     */
    val syncEntriesModels = SyncEntriesModelsUseCase_Factory.newInstance(commandBus, getKey, observeUser)

    /**
     * A getter, so every access calls findAll again instead of caching a result.
     */
    val entries get() = entriesRepository.findAll()

    /**
     * Takes the models' first emission only, as a snapshot of the names at call time.
     */
    suspend fun names(): List<String> = observeEntryModels().first().map { entryModel -> entryModel.name }

    /**
     * Every entry made here has the same parameters apart from its name, so only the name tells
     * entries apart across devices.
     */
    suspend fun createEntry(name: String) = CreateEntryUseCase(commandBus)(
        EntryParams(name, "JBSWY3DPEHPK3PXP", "Site", 30, 6, EntryAlgorithm.SHA1, EntryType.TOTP)
    )

    /**
     * A new account of the stand-in with a user key locked by [password], signed in here (with [refreshToken] instead of
     * the session's, when given).
     */
    suspend fun signUp(name: String, password: String, refreshToken: String? = null): Pair<UserId, ApiServer.Session> {
        // The account graph signs in a new account on the server. The given refresh token replaces
        // the session's token when it is not null.
        val (userId, serverSession) = accounts.signIn(name, refreshToken)
        val pgp = accounts.cryptoContext.pgpCrypto
        // The salt is 16 random bytes, Base64-encoded into 24 characters with padding.
        val salt = Base64.getEncoder().encodeToString(pgp.generateRandomBytes(16))
        // The key is locked with a passphrase derived from the password and that salt.
        val userKey = pgp.generateNewPrivateKey(name, pgp.getPassphrase(password.toByteArray(), salt))
        // The key and its salt are stored on the server under this user, so the passphrase can be
        // derived again from the password wherever the user key is unlocked.
        accounts.server.users().addUserKey(userId.id, "user-key-1", userKey, salt, true)
        // Unlocks the user's keys on this device, which the keys API and key creation need.
        accounts.userManager.unlockWithPassword(userId, PlainByteArray(password.toByteArray()))
        return userId to serverSession
    }

    /** Signs in here, with a new session, to the account [userId] made on another device. */
    suspend fun signIn(userId: UserId, name: String, password: String) {
        // A second session for the same user gets tokens separate from those of the device that
        // signed up.
        val serverSession = accounts.server.createSession(userId.id)
        val sessionId = SessionId(serverSession.uid)
        // The account is registered as Ready with an Authenticated session, so the account manager
        // treats it as signed in without a login flow.
        accounts.accountManager.addAccount(
            Account(userId, name, null, AccountState.Ready, sessionId, SessionState.Authenticated),
            Session.Authenticated(userId, sessionId, serverSession.accessToken(), serverSession.refreshToken(), emptyList())
        )
        // Unlocks with the same password that locked the user key in signUp on the other device.
        accounts.userManager.unlockWithPassword(userId, PlainByteArray(password.toByteArray()))
    }

    /**
     * Builds the key worker with the use cases over this device's buses and runs doWork in the
     * caller's coroutine, returning its result.
     */
    suspend fun runKeyWorker(): ListenableWorker.Result = worker { context, params ->
        KeyWorker_Factory.newInstance(context, params, CreateKeyUseCase_Factory.newInstance(commandBus, observeUser), getKey)
    }.doWork()

    /**
     * The sync worker reads the entry models and syncs them through syncEntriesModels.
     */
    suspend fun runSyncWorker(): ListenableWorker.Result = worker { context, params ->
        SyncWorker_Factory.newInstance(context, params, observeEntryModels, syncEntriesModels)
    }.doWork()

    /**
     * The session-expired worker gets the account manager, the settings use cases and
     * unsyncEntries, all wired to this device.
     */
    suspend fun runSessionExpiredWorker(): ListenableWorker.Result = worker { context, params ->
        SessionExpiredWorker_Factory.newInstance(context, params, accounts.accountManager, observeSettings, unsyncEntries, updateSettings)
    }.doWork()

    /**
     * The workers need constructor arguments beyond context and parameters, so the builder needs a
     * factory. W is reified so the builder knows which worker class to create.
     */
    private inline fun <reified W : CoroutineWorker> worker(crossinline create: (Context, WorkerParameters) -> W): W =
        TestListenableWorkerBuilder<W>(context)
            .setWorkerFactory(object : WorkerFactory() {
                // The requested class name is ignored, and every request builds the worker through
                // create.
                override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                    create(appContext, workerParameters)
            })
            .build()

    /**
     * AutoCloseable lets a test hold the device in use { } so both databases are closed when it
     * ends.
     */
    override fun close() {
        // Closes the entries and keys database.
        database.close()
        // Closes the account graph's own database.
        accounts.db.close()
    }

}
