/*
 * Checks that a login password changed through PasswordManagementViewModel becomes the only
 * password that signs in, and that after signing in with it the user's key still unlocks. The test
 * runs against the RecoveryGraph with Main set to the unconfined dispatcher. The view model's
 * state flow is awaited directly: Idle after init, Error after a wrong current password, and
 * Success after the right one. The account is removed through the account switcher before the last
 * sign-ins, so they start with no stored account.
 */
package me.proton.core.usersettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import me.proton.core.accountrecovery.RecoveryGraph
import me.proton.core.accountrecovery.await
import me.proton.core.auth.presentation.viewmodel.LoginState
import me.proton.core.domain.entity.UserId
import me.proton.core.key.domain.entity.key.unlockOrNull
import me.proton.core.usersettings.presentation.viewmodel.PasswordManagementViewModel.PasswordType
import me.proton.core.usersettings.presentation.viewmodel.PasswordManagementViewModel.State
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PasswordManagementTest {

    /**
     * Each test method gets its own instance, and so its own graph, which tearDown closes.
     */
    private val graph = RecoveryGraph()
    private val accounts get() = graph.accounts

    /**
     * Unconfined Main lets the view model's Main-launched work run at once on the test thread.
     */
    @Before
    fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        graph.close()
        Dispatchers.resetMain()
    }

    @Test
    fun aPasswordChangedThroughPasswordManagementSignsInAloneAndUnlocksTheKeys() = runBlocking {
        val userId = UserId(graph.auth.seedUser("judy", "old password"))
        graph.signIn("judy", "old password") as LoginState.Success

        val management = graph.passwordManagementViewModel()
        management.init(userId)
        // A freshly signed-in user has one password, so the view model must be in one-password
        // mode and must ask for the current login password.
        val idle = management.state.await { it is State.Idle } as State.Idle
        assertFalse(idle.twoPasswordMode)
        assertTrue(idle.currentLoginPasswordNeeded)

        management.updateLoginPassword(userId, "wrong password", "new password 1")
        management.state.await { it is State.Error }
        // onResultShown moves the state on from Error, so the next await does not match the old
        // error.
        management.onResultShown()

        management.updateLoginPassword(userId, "old password", "new password 1")
        // Success must carry PasswordType.Both, the value for an account in one-password mode.
        assertEquals(State.Success(PasswordType.Both), management.state.await { it is State.Success || it is State.Error })

        // join waits until the removal has finished, so the following sign-ins start with no
        // account stored.
        graph.auth.accountSwitcherViewModel().remove(userId).join()
        // The old password must now be refused.
        assertTrue(graph.signIn("judy", "old password") is LoginState.Error)
        graph.signIn("judy", "new password 1") as LoginState.Success
        // The single key must unlock after signing in with the new password, so the change kept
        // the key reachable from it.
        assertNotNull(accounts.userManager.getUser(userId).keys.single().privateKey.unlockOrNull(accounts.cryptoContext))
    }
}
