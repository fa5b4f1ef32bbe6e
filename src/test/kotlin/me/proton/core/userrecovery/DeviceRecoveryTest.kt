/*
 * Drives device recovery through the RecoveryGraph. A seeded user signs in, a recovery secret is
 * set on the server, and a recovery file of the user's unlocked keys is stored on this device. A
 * password reset is then requested through the reset dialog, moved past its grace period on the
 * server and completed through password management, which leaves the old key inactive.
 * RecoverInactivePrivateKeys then reads the stored file and brings that key back. The use cases
 * are built by hand through their _Factory newInstance methods and share the graph's crypto
 * context, database, API provider and user manager. The steps must run in this order because each
 * one reads state that an earlier step wrote.
 */
package me.proton.core.userrecovery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import me.proton.core.accountrecovery.RecoveryGraph
import me.proton.core.accountrecovery.await
import me.proton.core.accountrecovery.presentation.compose.viewmodel.PasswordResetDialogViewModel
import me.proton.core.auth.presentation.viewmodel.LoginState
import me.proton.core.domain.entity.UserId
import me.proton.core.eventmanager.domain.EventManagerConfig
import me.proton.core.key.domain.entity.key.unlockOrNull
import me.proton.core.user.data.repository.UserLocalDataSourceImpl_Factory
import me.proton.core.user.data.repository.UserRemoteDataSourceImpl_Factory
import me.proton.core.userrecovery.data.repository.DeviceRecoveryRepositoryImpl_Factory
import me.proton.core.userrecovery.data.usecase.RecoverInactivePrivateKeys_Factory
import me.proton.core.userrecovery.data.usecase.StoreRecoveryFile_Factory
import me.proton.core.userrecovery.domain.usecase.GetExistingVerifiedRecoverySecret_Factory
import me.proton.core.userrecovery.domain.usecase.GetRecoveryFile_Factory
import me.proton.core.userrecovery.domain.usecase.GetRecoveryInactiveUserKeys_Factory
import me.proton.core.userrecovery.domain.usecase.GetRecoveryPrivateKeys_Factory
import me.proton.core.userrecovery.domain.usecase.GetRecoverySecret_Factory
import me.proton.core.userrecovery.domain.usecase.GetUnlockedUserKeys_Factory
import me.proton.core.userrecovery.domain.usecase.SetRecoverySecretRemote_Factory
import me.proton.core.userrecovery.domain.usecase.ShowDeviceRecoveryNotification
import me.proton.core.usersettings.data.api.UserSettingsRemoteDataSourceImpl_Factory
import me.proton.core.usersettings.presentation.viewmodel.PasswordManagementViewModel.State
import me.proton.core.util.android.datetime.Clock
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * setMain and resetMain are experimental coroutine test APIs, hence the opt-in; the Robolectric
 * runner supplies the Android framework that the view models and database use.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class DeviceRecoveryTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own graph, and
     * tearDown closes it.
     */
    private val graph = RecoveryGraph()
    /**
     * A getter, so every use reads the graph's current accounts object rather than a copy taken at
     * construction.
     */
    private val accounts get() = graph.accounts

    /**
     * Unconfined Main runs coroutines that view models launch on Main at once on the calling
     * thread, so their states are emitted without a looper being pumped.
     */
    @Before
    fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        graph.close()
        Dispatchers.resetMain()
    }

    @Test
    fun keysMadeInactiveByAPasswordResetAreRecoveredFromTheRecoveryFileOfThisDevice() = runBlocking {
        // seedUser returns the new server user's id as a string; it is wrapped as UserId for the
        // domain calls below.
        val userId = UserId(graph.auth.seedUser("lena", "first password"))
        // The cast throws if sign-in did not end in Success, so the test fails at this step and
        // not at a later one.
        graph.signIn("lena", "first password") as LoginState.Success
        val crypto = accounts.cryptoContext
        val userManager = accounts.userManager
        // A remote user source built by hand over the graph's API and a local source; the
        // verified-secret and private-key use cases below read through it.
        val remote = UserRemoteDataSourceImpl_Factory.newInstance(
            accounts.apiProvider, UserLocalDataSourceImpl_Factory.newInstance(crypto, accounts.db)
        )
        // The device-local store of recovery files in the graph's database. StoreRecoveryFile
        // writes to this same instance and RecoverInactivePrivateKeys reads from it.
        val files = DeviceRecoveryRepositoryImpl_Factory.newInstance(accounts.db)

        // Sets the recovery secret remotely. Without it the key has no recoverySecretHash and
        // there is no secret from which to build the file.
        SetRecoverySecretRemote_Factory.newInstance(
            graph.eventManagerProvider,
            GetRecoverySecret_Factory.newInstance(userManager, crypto),
            UserSettingsRemoteDataSourceImpl_Factory.newInstance(accounts.apiProvider, accounts.userRepository)
        ).invoke(userId)
        // single() requires a freshly seeded user to have exactly one key; this is the key that
        // the reset will make inactive.
        val oldKey = userManager.getUser(userId).keys.single()
        assertNotNull(oldKey.recoverySecretHash)
        val unlockedKeys = GetUnlockedUserKeys_Factory.newInstance(crypto, userManager)
        // Builds the recovery file from the user's unlocked keys and the existing verified
        // recovery secret.
        val file = GetRecoveryFile_Factory.newInstance(
            crypto, GetExistingVerifiedRecoverySecret_Factory.newInstance(crypto, remote, accounts.userRepository), unlockedKeys
        ).invoke(userId)
        // Stores the file stamped by the system UTC clock; the check after it expects one file
        // that covers the one key.
        StoreRecoveryFile_Factory.newInstance(files, Clock.systemUtc(), userManager).invoke(file, userId)
        assertEquals(1, files.getRecoveryFiles(userId).single().keyCount)

        // The reset is requested through the dialog's view model, the way the app requests it.
        val reset = graph.passwordResetDialogViewModel(userId)
        // Waiting for Ready first makes sure the dialog has loaded before onRequestReset is
        // called.
        reset.state.await { it is PasswordResetDialogViewModel.State.Ready }
        reset.onRequestReset()
        reset.state.await { it is PasswordResetDialogViewModel.State.ResetRequested }
        // The server skips the reset's waiting period, and one pass of the core event loop brings
        // that change into the app.
        graph.server.recovery().passGracePeriod(userId.id)
        graph.eventManagerProvider.get(EventManagerConfig.Core(userId)).process()
        val management = graph.passwordManagementViewModel()
        management.init(userId)
        // After the grace period has passed, the awaited Idle state must need no current login
        // password, and the account must be in one-password mode.
        assertFalse((management.state.await { it is State.Idle && !it.currentLoginPasswordNeeded } as State.Idle).twoPasswordMode)
        // The current password is empty because the completed reset lets a new one be set without
        // it.
        management.updateLoginPassword(userId, "", "second password")
        // The cast fails the test if the update ended in Error.
        management.state.await { it is State.Success || it is State.Error } as State.Success
        // refresh = true fetches the user again, so this check sees the old key's new active flag
        // rather than a cached one.
        assertEquals(false, userManager.getUser(userId, refresh = true).keys.single { it.keyId == oldKey.keyId }.active)

        // Collects the user ids that the recovery would notify, in place of a posted notification.
        val shown = mutableListOf<UserId>()
        // invoke returns the number of keys it recovered from the stored file; here that should be
        // 1, the old key.
        val recovered = RecoverInactivePrivateKeys_Factory.newInstance(
            GetRecoveryInactiveUserKeys_Factory.newInstance(userManager, crypto),
            GetRecoveryPrivateKeys_Factory.newInstance(remote, accounts.userRepository, crypto),
            files,
            object : ShowDeviceRecoveryNotification {
                override fun invoke(userId: UserId) {
                    shown += userId
                }
            },
            userManager
        ).invoke(userId)

        assertEquals(1, recovered)
        // Exactly one notification, for this user.
        assertEquals(listOf(userId), shown)
        val keys = userManager.getUser(userId).keys
        // Two keys: the one made by the password change and the recovered old one.
        assertEquals(2, keys.size)
        // active != false also accepts a null flag; each key must unlock with the current crypto
        // context.
        assertTrue(keys.all { it.active != false && it.privateKey.unlockOrNull(crypto) != null })
    }
}
