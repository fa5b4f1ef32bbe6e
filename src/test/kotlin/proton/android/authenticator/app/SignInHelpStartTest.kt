/*
 * Opens LoginActivity for an external account, taps help, builds the AuthHelpActivity it
 * requested, and taps the QR entry, which must request TargetDeviceMigrationActivity. The target
 * screen's success result is fed to the help screen, and the help screen's own result is then fed
 * to the login screen. The login screen must then finish with RESULT_OK and an AuthResult for the
 * user id that the target screen returned.
 */
package proton.android.authenticator.app

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import me.proton.core.account.domain.entity.AccountType
import me.proton.core.auth.presentation.entity.ARG_INPUT
import me.proton.core.auth.presentation.entity.ARG_RESULT
import me.proton.core.auth.presentation.entity.AuthInput
import me.proton.core.auth.presentation.entity.AuthResult
import me.proton.core.auth.presentation.ui.AuthHelpActivity
import me.proton.core.auth.presentation.ui.LoginActivity
import me.proton.core.devicemigration.presentation.TargetDeviceMigrationActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Signing in from another device, from the sign-in screen's help: the user it signed in ends the sign-in screen. */
class SignInHelpStartTest : StartedApp() {

    /**
     * An empty compose rule reaches the compose content of each activity built by hand.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun `the user the target device screen signed in ends the sign-in screen`() {
        // The login screen reads its input, here an External account type, from ARG_INPUT.
        val input = Intent(app, LoginActivity::class.java).putExtra(ARG_INPUT, AuthInput(AccountType.External))
        val login = Robolectric.buildActivity(LoginActivity::class.java, input).setup().get()
        click("help")
        // Robolectric only records the help request, so its activity is built from the recorded
        // intent.
        val helpRequest = shadowOf(login).nextStartedActivityForResult.intent
        val help = Robolectric.buildActivity(AuthHelpActivity::class.java, helpRequest).setup().get()
        click("qr")
        val targetRequest = shadowOf(help).nextStartedActivityForResult.intent
        assertEquals(TargetDeviceMigrationActivity::class.java.name, targetRequest.component?.className)

        // the target screen's result once the other device signed this one in
        shadowOf(help).receiveResult(targetRequest, Activity.RESULT_OK, Intent().putExtra(TargetDeviceMigrationActivity.EXTRA_USER_ID, "user-1"))
        // Passes on whatever result code and intent the help screen set, so the check below shows
        // whether help passes the signed-in user on.
        shadowOf(login).receiveResult(helpRequest, shadowOf(help).resultCode, shadowOf(help).resultIntent)

        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertEquals(AuthResult("user-1"), shadowOf(login).resultIntent.getSerializableExtra(ARG_RESULT))
        // With a result set, the login screen must also be finishing.
        assertEquals(true, login.isFinishing)
    }

    /**
     * Waits up to ten seconds for a node with the tag, then clicks the first one; onNode would
     * fail if more than one node had the tag.
     */
    private fun click(tag: String) {
        compose.waitUntil(10_000) { compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasTestTag(tag))[0].performClick()
    }
}
