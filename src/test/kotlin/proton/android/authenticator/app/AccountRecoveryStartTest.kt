/*
 * Drives the account recovery dialog activity under Robolectric against a test server. A user is
 * seeded, pushed past the grace period and logged in, then the dialog's cancel flow runs through
 * Compose test nodes. After each password attempt, the server's stored recovery state is read
 * back: a wrong password must leave it at 3, and the right one must move it to 2.
 */
package proton.android.authenticator.app

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import me.proton.core.accountrecovery.presentation.R
import me.proton.core.accountrecovery.presentation.compose.ui.AccountRecoveryDialogActivity
import me.proton.core.accountrecovery.presentation.compose.viewmodel.AccountRecoveryDialogViewModel
import me.proton.core.accountrecovery.presentation.compose.viewmodel.AccountRecoveryDialogViewModel.State
import me.proton.core.auth.presentation.testing.ProtonTestEntryPoint
import me.proton.core.domain.entity.UserId
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.robolectric.Robolectric

/** The recovery dialog of a password reset past its grace period: its cancel button asks the password and cancels the reset. */
class AccountRecoveryStartTest : StartedApp() {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun `an open password reset is cancelled from the dialog with the password`() {
        ProcessStart.start()
        val userId = seedUser("rita", "rita's password")
        server.recovery().passGracePeriod(userId)
        // Logs in with the same credentials seeded above, so the correct password entered later
        // matches the stored one.
        runBlocking { EntryPointAccessors.fromApplication(app, ProtonTestEntryPoint::class.java).loginTestHelper.login("rita", "rita's password") }

        val intent = AccountRecoveryDialogActivity.intent(app, UserId(userId))
        val activity = Robolectric.buildActivity(AccountRecoveryDialogActivity::class.java, intent).setup().get()
        // State is taken from the activity's view model so the test can wait on the password error
        // held there.
        val state = ViewModelProvider(activity)[AccountRecoveryDialogViewModel::class.java].state
        val cancel = hasText(app.getString(R.string.account_recovery_cancel))
        compose.shown { compose.onAllNodes(cancel).fetchSemanticsNodes().firstOrNull() }
        compose.onNode(cancel).performClick()

        // A wrong password goes first, and the server state must still read 3 afterwards.
        compose.onNode(hasTestTag(AccountRecoveryDialogActivity.TAG_PASSWORD)).performTextInput("not rita's password")
        compose.onNode(hasTestTag(AccountRecoveryDialogActivity.TAG_CONFIRM)).performClick()
        compose.shown { (state.value as? State.Opened.PasswordChangePeriodStarted)?.passwordError }
        assertEquals(3, recoveryState(userId))

        // Clearing is needed because text input appends, which would join the right password onto
        // the wrong one.
        compose.onNode(hasTestTag(AccountRecoveryDialogActivity.TAG_PASSWORD)).performTextClearance()
        compose.onNode(hasTestTag(AccountRecoveryDialogActivity.TAG_PASSWORD)).performTextInput("rita's password")
        compose.onNode(hasTestTag(AccountRecoveryDialogActivity.TAG_CONFIRM)).performClick()
        // Waiting for the cancelled title orders the final state read after the cancel completes.
        compose.shown { compose.onAllNodes(hasText(app.getString(R.string.account_recovery_cancelled_title))).fetchSemanticsNodes().firstOrNull() }
        assertEquals(2, recoveryState(userId))
    }

    /**
     * Reads the integer State inside the user's AccountRecovery JSON object; a missing key makes
     * the org.json getters throw.
     */
    private fun recoveryState(userId: String) = server.users().user(userId).user.getJSONObject("AccountRecovery").getInt("State")
}
