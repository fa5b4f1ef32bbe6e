/*
 * Runs end-to-end sync checks under Robolectric against one in-process ApiServer on a free
 * loopback port. Each test builds one or more SyncDevice objects on that server, which sign up or
 * in, create entries and run the key, sync and session-expired workers. The tests then compare
 * what the devices show with what the server's authenticator routes hold. Tests that need UI host
 * the sync screens in the compose rule and poll flags with waitFor. The devices list is shared
 * with close, which tears every device down after each test.
 */
package proton.android.authenticator.features.sync

import android.os.Looper
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.app.ActivityOptionsCompat
import androidx.work.ListenableWorker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.proton.core.auth.domain.feature.IsLoginTwoStepEnabled
import me.proton.core.auth.presentation.AuthOrchestrator
import me.proton.core.auth.presentation.entity.AuthInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import proton.android.authenticator.app.configs.AuthenticatorAppConfig_Factory
import proton.android.authenticator.app.presentation.MainViewModel_Factory
import proton.android.authenticator.business.settings.domain.Settings
import proton.android.authenticator.features.disable.presentation.SyncDisableViewModel_Factory
import proton.android.authenticator.features.disable.ui.SyncDisableScreen
import proton.android.authenticator.features.home.WithViewModels
import proton.android.authenticator.features.home.master.usecases.DeleteEntryUseCase_Factory
import proton.android.authenticator.features.home.master.usecases.SortEntriesUseCase_Factory
import proton.android.authenticator.features.shared.app.usecases.GetBuildFlavorUseCase
import proton.android.authenticator.features.shared.keys.usecases.CreateKeyUseCase_Factory
import proton.android.authenticator.features.shared.users.usecases.DeleteUserUseCase
import proton.android.authenticator.features.sync.master.presentation.SyncMasterViewModel
import proton.android.authenticator.features.sync.master.ui.SyncMasterScreen
import proton.android.authenticator.navigation.domain.flows.NavigationFlow
import proton.android.authenticator.shared.common.infrastructure.providers.TimeProviderImpl
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemeType
import stubs.apiserver.ApiServer

@RunWith(RobolectricTestRunner::class)
class SyncTest {

    @get:Rule
    val compose = createComposeRule()

    /**
     * Port 0 picks a free port. JUnit 4 builds a new instance for each test method, so each test
     * starts its own server with no accounts or sessions.
     */
    private val server = ApiServer.start(0)

    /**
     * Every device a test makes is recorded here so close can tear it down, whether the test
     * passed or failed.
     */
    private val devices = mutableListOf<SyncDevice>()

    /**
     * This is the only way tests create devices, so none can be missed by close.
     */
    private fun device(name: String) = SyncDevice(server, name).also(devices::add)

    @After
    fun close() {
        // This needs at least one device. With none, devices.first() throws
        // NoSuchElementException. Every test here creates a device first.
        devices.forEach(SyncDevice::close)
        devices.first().accounts.close()
    }

    /** Waits for [condition], running what the database and the network handed to the main thread meanwhile. */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(timeoutMillis = 30_000) {
        // Each poll runs the main looper's queued work before checking, so callbacks posted there
        // can flip the flag. If the condition is still false after 30 seconds, waitUntil throws.
        shadowOf(Looper.getMainLooper()).idle()
        condition()
    }

    private suspend fun SyncDevice.turnSyncOn() {
        // With nothing stored yet, this starts from Settings.Default. Only isSyncEnabled is
        // changed; every other stored setting is kept.
        updateSettings((observeSettings().first() ?: Settings.Default).copy(isSyncEnabled = true))
    }

    @Test
    fun `entries synced on one device appear decrypted on another, in the order and without the deletions of the last change`() =
        runBlocking {
            val phone = device("phone")
            val tablet = device("tablet")
            // signUp returns a pair; only its first part, the user id, is needed here.
            val (userId, _) = phone.signUp("alice", PASSWORD)
            // The tablet joins the same account, so both devices sync against one server user.
            tablet.signIn(userId, "alice", PASSWORD)
            listOf("one", "two", "three").forEach { name -> phone.createEntry(name) }

            // The order matters. The phone makes or fetches the key before its sync worker
            // uploads, and the tablet does the same before downloading.
            assertEquals(ListenableWorker.Result.success(), phone.runKeyWorker())
            assertEquals(ListenableWorker.Result.success(), phone.runSyncWorker())
            assertEquals(ListenableWorker.Result.success(), tablet.runKeyWorker())
            assertEquals(ListenableWorker.Result.success(), tablet.runSyncWorker())

            // After both key workers have run, the server holds a single key for the user. The
            // tablet's key worker is checked here not to add a second one.
            assertEquals(1, server.authenticator().user(userId.id).keys.size)
            assertEquals(listOf("one", "two", "three"), tablet.names())

            // This maps each name to its id. It relies on the three names being distinct; a
            // duplicate name would keep only the last id.
            val ids = tablet.observeEntryModels().first().associate { entryModel -> entryModel.name to entryModel.id }
            // This sets the new positions: "three" to 0, "one" to 1, "two" to 2.
            SortEntriesUseCase_Factory.newInstance(tablet.commandBus)(mapOf(ids.getValue("three") to 0, ids.getValue("one") to 1, ids.getValue("two") to 2))
            DeleteEntryUseCase_Factory.newInstance(tablet.commandBus)(ids.getValue("two"))
            // The tablet pushes its change first, then the phone pulls it. Swapping these two
            // lines would leave the phone on the old list.
            assertEquals(ListenableWorker.Result.success(), tablet.runSyncWorker())
            assertEquals(ListenableWorker.Result.success(), phone.runSyncWorker())

            // "two" is deleted, and the rest follow the positions set above, so both devices read
            // three, one.
            assertEquals(listOf("three", "one"), phone.names())
            assertEquals(listOf("three", "one"), tablet.names())
        }

    @Test
    fun `signing in from the sync screen gives the user a key, uploads the entries and turns sync on`() = runBlocking {
        val phone = device("phone")
        phone.createEntry("one")
        var isSignInLaunched = false
        var isSyncHomeOpened = false
        // The view model is wired to the phone's own use cases. Sign-in and sync state therefore
        // come from the same device the test drives.
        compose.setContent {
            WithViewModels(create = {
                SyncMasterViewModel(
                    phone.observeUser,
                    phone.getKey,
                    CreateKeyUseCase_Factory.newInstance(phone.commandBus, phone.observeUser),
                    phone.observeEntryModels,
                    phone.syncEntriesModels,
                    phone.observeSettings,
                    phone.updateSettings
                )
            }) {
                Theme(themeType = ThemeType.Dark) {
                    SyncMasterScreen(
                        onClose = {},
                        onSignIn = { isSignInLaunched = true },
                        onSignUp = {},
                        onOpenSyncError = {},
                        onOpenSyncHome = { isSyncHomeOpened = true }
                    )
                }
            }
        }

        // The click only flips isSignInLaunched through onSignIn. No login screen exists here, so
        // the test creates the account itself with signUp.
        compose.onNodeWithText("Sign in").performClick()
        waitFor { isSignInLaunched }
        val (userId, _) = phone.signUp("dave", PASSWORD)
        // The screen reacts to the new user by creating a key, uploading entries and turning sync
        // on. It then calls onOpenSyncHome, which the test waits for.
        waitFor { isSyncHomeOpened }

        assertEquals(true, phone.observeSettings().first()?.isSyncEnabled)
        with(server.authenticator().user(userId.id)) {
            assertEquals(1, keys.size)
            assertEquals(1, entries.size)
        }
        // The one local entry is now marked synced; single() also fails if the upload duplicated
        // it.
        assertTrue(phone.entries.first().single().isSynced)
    }

    @Test
    fun `turning sync off keeps the entries on the device only and removes the account`() = runBlocking {
        val phone = device("phone")
        // The setup signs up, uploads the entry and turns sync on, so the Turn off screen has
        // something to undo.
        phone.signUp("bob", PASSWORD)
        phone.createEntry("one")
        phone.runKeyWorker()
        phone.runSyncWorker()
        phone.turnSyncOn()
        var isComplete = false
        compose.setContent {
            WithViewModels(create = {
                SyncDisableViewModel_Factory.newInstance(
                    DeleteUserUseCase(phone.commandBus, phone.observeUser), phone.observeSettings, phone.unsyncEntries, phone.updateSettings
                )
            }) {
                Theme(themeType = ThemeType.Dark) {
                    SyncDisableScreen(onShowError = {}, onComplete = { isComplete = true }, onCancel = {})
                }
            }
        }

        // Turning off deletes the user through DeleteUserUseCase, unsyncs the entries and writes
        // the settings. onComplete then fires.
        compose.onNodeWithText("Turn off").performClick()
        waitFor { isComplete }

        assertEquals(listOf("one"), phone.names())
        assertTrue(phone.entries.first().none { entry -> entry.isSynced })
        // The device's account manager no longer lists any account.
        assertTrue(phone.accounts.accountManager.getAccounts().first().isEmpty())
        assertEquals(false, phone.observeSettings().first()?.isSyncEnabled)
    }

    @Test
    fun `sync stays on while the session lives and is turned off once the API ends it`() = runBlocking {
        val phone = device("phone")
        // The sign-up is given the refresh token "revoked". The second part of the pair is the
        // server's record of the session.
        val (_, serverSession) = phone.signUp("carol", PASSWORD, refreshToken = "revoked")
        phone.createEntry("one")
        phone.runKeyWorker()
        phone.runSyncWorker()
        phone.turnSyncOn()

        // While the session's access token is still valid, the session-expired worker leaves sync
        // on.
        assertEquals(ListenableWorker.Result.success(), phone.runSessionExpiredWorker())
        assertEquals(true, phone.observeSettings().first()?.isSyncEnabled)

        // This sets the session's expiry to 0, so ApiServer's authenticate rejects every session
        // call with 401 from then on.
        server.expireAccessToken(serverSession.uid)
        // The failed call makes the sync worker return retry rather than failure.
        assertEquals(ListenableWorker.Result.retry(), phone.runSyncWorker())
        // Only after this worker runs is sync turned off. The entry stays on the device, marked as
        // not synced.
        assertEquals(ListenableWorker.Result.success(), phone.runSessionExpiredWorker())

        assertEquals(false, phone.observeSettings().first()?.isSyncEnabled)
        assertEquals(listOf("one"), phone.names())
        assertTrue(phone.entries.first().none { entry -> entry.isSynced })
    }

    @Test
    fun `signing in again after the API ended the session opens the login under the account's name`() = runBlocking {
        val phone = device("phone")
        val (_, serverSession) = phone.signUp("dave", PASSWORD, refreshToken = "revoked")
        // The session is ended the same way as in the previous test, then a sync run makes the
        // device notice it. This run's result is not checked.
        server.expireAccessToken(serverSession.uid)
        phone.runSyncWorker()

        // This collects each input handed to onLaunch, in launch order.
        val inputs = mutableListOf<Any?>()
        // The registry only records the input; no activity is started, and no result ever comes
        // back.
        val registry = object : ActivityResultRegistry() {
            override fun <I, O> onLaunch(requestCode: Int, contract: ActivityResultContract<I, O>, input: I, options: ActivityOptionsCompat?) {
                inputs += input
            }
        }
        // Both overloads go to the recording registry. The key "step-$contract" gives each
        // contract its own entry.
        val caller = object : ActivityResultCaller {
            override fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>) =
                registerForActivityResult(contract, registry, callback)
            override fun <I, O> registerForActivityResult(contract: ActivityResultContract<I, O>, registry: ActivityResultRegistry, callback: ActivityResultCallback<O>) =
                registry.register("step-$contract", contract, callback)
        }
        // AuthOrchestrator is built with two-step login reported as off, and the phone's account
        // manager tells the view model whose session ended.
        val viewModel = MainViewModel_Factory.newInstance(
            phone.observeEntryModels, GetBuildFlavorUseCase(AuthenticatorAppConfig_Factory.newInstance()), phone.observeSettings,
            phone.accounts.accountManager, AuthOrchestrator(phone.accounts.context, object : IsLoginTwoStepEnabled { override fun invoke() = false }),
            TimeProviderImpl(), phone.updateSettings
        )
        // The launchers are registered through caller before any flow is launched; launching then
        // goes to the recording registry.
        viewModel.onRegister(caller)
        viewModel.onLaunchNavigationFlow(NavigationFlow.SignIn)

        waitFor { inputs.isNotEmpty() }
        // Exactly one launch happened. Its input is an AuthInput carrying the ended account's
        // name, "dave".
        assertEquals("dave", (inputs.single() as AuthInput).username)
    }

    private companion object {

        /**
         * This is shared by sign-up and sign-in, so the tablet in the first test can enter the
         * phone's account.
         */
        private const val PASSWORD = "correct horse"

    }

}
