/*
 * Signs in a seeded user, turns a TOTP second factor on for them at the server, and opens
 * UpdateRecoveryEmailActivity with the same new address typed in both fields. save taps the save
 * button and builds the TwoFaInputActivity the screen asked for. It types a password and a code
 * made from SECRET and the current time, then hands that screen's result back. The first save,
 * with a wrong password, must end in Error. The second, with the right one, must end in Updated,
 * and the server must then hold the new address.
 */
package proton.android.authenticator.app

import android.app.Activity
import android.view.View
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import me.proton.core.auth.presentation.testing.ProtonTestEntryPoint
import me.proton.core.domain.entity.UserId
import me.proton.core.presentation.ui.view.ProtonInputView
import me.proton.core.usersettings.presentation.R
import me.proton.core.usersettings.presentation.ui.TwoFaInputActivity
import me.proton.core.usersettings.presentation.ui.UpdateRecoveryEmailActivity
import me.proton.core.usersettings.presentation.viewmodel.UpdateRecoveryEmailViewModel
import me.proton.core.usersettings.presentation.viewmodel.UpdateRecoveryEmailViewModel.State
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.apiserver.AuthRoutes

/** The recovery e-mail of a user with a second factor: a refused try (wrong password) is followed by one that asks the code again. */
class RecoveryEmailStartTest : StartedApp() {

    /**
     * An empty compose rule finds the compose content of TwoFaInputActivity once it is built.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun `after a refused update the next one asks the second factor again and changes the e-mail`() {
        ProcessStart.start()
        val userId = seedUser("erin", "correct horse")
        runBlocking { EntryPointAccessors.fromApplication(app, ProtonTestEntryPoint::class.java).loginTestHelper.login("erin", "correct horse") }
        // The second factor is turned on after sign-in, so only the update has to answer it.
        server.auth().enableTotp(userId, SECRET)

        val intent = UpdateRecoveryEmailActivity.intent(app, UserId(userId))
        val activity = Robolectric.buildActivity(UpdateRecoveryEmailActivity::class.java, intent).setup().get()
        // The fragment is added after setup, so the wait holds until there is exactly one fragment
        // and it has a view.
        val fragment = waitFor { activity.supportFragmentManager.fragments.singleOrNull()?.takeIf { it.view != null } }
        val state = ViewModelProvider(fragment)[UpdateRecoveryEmailViewModel::class.java].state
        // The address fields are filled only once the view model reports the Current state.
        waitFor { state.value as? State.Current }
        val view = fragment.requireView()
        view.requireViewById<ProtonInputView>(R.id.newEmailInput).text = "erin@elsewhere.test"
        view.requireViewById<ProtonInputView>(R.id.confirmNewEmailInput).text = "erin@elsewhere.test"

        // Each try computes its own code from the current time just before it is sent.
        save(activity, view, "wrong horse", AuthRoutes.totp(SECRET, System.currentTimeMillis()))
        waitFor { state.value as? State.Error }
        save(activity, view, "correct horse", AuthRoutes.totp(SECRET, System.currentTimeMillis()))
        waitFor { state.value as? State.Updated }
        // The new address is read back from the user's settings on the server, under Email and
        // Value.
        assertEquals("erin@elsewhere.test", server.users().user(userId).settings.getJSONObject("Email").getString("Value"))
    }

    /** Taps save and answers the password screen it opens, which must ask the second factor code. */
    private fun save(activity: FragmentActivity, view: View, password: String, code: String) {
        // Tapping save must start the password screen for a result instead of updating at once.
        view.requireViewById<View>(R.id.saveButton).performClick()
        // Robolectric only records started activities, so the request is taken here and its screen
        // is built by hand.
        val request = waitFor { shadowOf(activity).nextStartedActivityForResult }
        val screen = Robolectric.buildActivity(TwoFaInputActivity::class.java, request.intent).setup()
        val twoFa = screen.get()
        compose.onNode(hasTestTag(TwoFaInputActivity.TAG_PASSWORD)).performTextInput(password)
        compose.onNode(hasTestTag(TwoFaInputActivity.TAG_CODE)).performTextInput(code)
        compose.onNode(hasTestTag(TwoFaInputActivity.TAG_CONFIRM)).performClick()
        // The screen must set RESULT_OK once the entries are confirmed, even for the wrong
        // password, whose refusal shows up afterward as the Error state.
        assertEquals(Activity.RESULT_OK, shadowOf(twoFa).resultCode)
        // The password screen is taken down before its result is delivered, as a finished activity
        // would be.
        screen.pause().stop().destroy()
        // Delivers the password screen's result intent to the activity that made the request,
        // under the same request intent.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(twoFa).resultIntent)
    }

    /**
     * The TOTP shared secret that is enabled at the server and from which AuthRoutes.totp computes
     * each code.
     */
    private companion object {
        const val SECRET = "JBFHX9CSUMMI2IFV"
    }
}
