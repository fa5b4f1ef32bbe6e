/*
 * Runs a password reset request and its cancellation end to end through two dialog view models
 * built by the recovery graph. A seeded user signs in and requests a reset, and the recovery
 * dialog must then show a self-initiated grace period. A wrong password is refused and leaves the
 * server's recovery state at 1. The right password moves it to 2 and puts the dialog into
 * cancellation, and acknowledging closes the dialog. Main is swapped for Unconfined before each
 * test, so view model work posted to the main dispatcher runs at once, and it is reset afterwards.
 */
package me.proton.core.accountrecovery

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import me.proton.core.accountrecovery.presentation.compose.viewmodel.AccountRecoveryDialogViewModel.State
import me.proton.core.accountrecovery.presentation.compose.viewmodel.PasswordResetDialogViewModel
import me.proton.core.auth.presentation.viewmodel.LoginState
import me.proton.core.domain.entity.UserId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class AccountRecoveryTest {

    private val graph = RecoveryGraph()

    @Before
    fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        graph.close()
        Dispatchers.resetMain()
    }

    @Test
    fun aRecoveryStartedIsShownByTheDialogAndCancelledWithThePassword() = runBlocking {
        val userId = UserId(graph.auth.seedUser("ivan", "ivan's password"))
        // The cast doubles as an assertion: any state other than Success throws
        // ClassCastException.
        graph.signIn("ivan", "ivan's password") as LoginState.Success

        val reset = graph.passwordResetDialogViewModel(userId)
        // Each await waits, for at most 60 seconds, for the first state matching the predicate.
        reset.state.await { it is PasswordResetDialogViewModel.State.Ready }
        reset.onRequestReset()
        reset.state.await { it is PasswordResetDialogViewModel.State.ResetRequested }

        val dialog = graph.accountRecoveryDialogViewModel(userId)
        val grace = dialog.state.await { it is State.Opened } as State.Opened.GracePeriodStarted
        assertTrue(grace.selfInitiated)
        // A few moments pass between the request and this check, so the remaining hours may read
        // 72 or 71.
        assertTrue(grace.remainingHours in 71..72)

        dialog.startAccountRecoveryCancel("not the password")
        // The predicate needs a password error, because the state before the attempt was also
        // GracePeriodStarted but had no error.
        val refused = dialog.state.await { it is State.Opened.GracePeriodStarted && it.passwordError != null }
        assertNotNull((refused as State.Opened.GracePeriodStarted).passwordError)
        assertEquals(1, recoveryState(userId))

        dialog.startAccountRecoveryCancel("ivan's password")
        dialog.state.await { it == State.Opened.CancellationHappened }
        assertEquals(2, recoveryState(userId))

        dialog.userAcknowledged()
        assertEquals(State.Closed, dialog.state.value)
    }

    /**
     * Reads the recovery state straight from the user JSON held by the server, not from the app's
     * cached user.
     */
    private fun recoveryState(userId: UserId) =
        graph.server.users().user(userId.id).user.getJSONObject("AccountRecovery").getInt("State")
}
