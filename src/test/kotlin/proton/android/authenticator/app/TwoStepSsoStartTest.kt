/*
 * Drives the two-step sign-in screen through single sign-on under Robolectric. A user with no
 * password is seeded on the API server and marked for SSO, then the e-mail is typed and submitted.
 * The test waits until the screen's WebView loads the identity provider's page, recreates the
 * activity, and delivers that page's redirect to the new instance as a VIEW intent. It passes only
 * if the screen finishes and the account manager, reached through a Hilt entry point, holds an
 * account with the typed e-mail.
 */
package proton.android.authenticator.app

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import dagger.hilt.android.EntryPointAccessors
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.proton.core.account.domain.entity.AccountType
import me.proton.core.auth.presentation.compose.TAG_LOGIN_CONTINUE
import me.proton.core.auth.presentation.compose.TAG_LOGIN_USERNAME
import me.proton.core.auth.presentation.entity.ARG_INPUT
import me.proton.core.auth.presentation.entity.AuthInput
import me.proton.core.auth.presentation.ui.LoginTwoStepActivity
import me.proton.core.domain.entity.UserId
import me.proton.core.plan.presentation.UnredeemedPurchaseInitializer.UnredeemedPurchaseInitializerEntryPoint
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Two-step sign-in by single sign-on: the identity provider's answer reaches a sign-in screen made again meanwhile. */
class TwoStepSsoStartTest : StartedApp() {

    /**
     * The empty rule composes nothing itself. It finds nodes in whichever activity Robolectric has
     * set up, including the recreated one.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun `the e-mail typed before the screen was made again signs the account in`() {
        // password = null gives a user with no login password, so keyPassword must be given: its
        // default, requireNotNull(password), would throw.
        val userId = seedUser("ivan", password = null, keyPassword = "backup password")
        server.auth().makeSsoUser(userId, "ivan@corp.test")

        val input = Intent(app, LoginTwoStepActivity::class.java).putExtra(ARG_INPUT, AuthInput(AccountType.External))
        // setup() takes the activity through create, start and resume, so its compose content
        // exists before any node is searched.
        val screen = Robolectric.buildActivity(LoginTwoStepActivity::class.java, input).setup()
        compose.onNode(hasTestTag(TAG_LOGIN_USERNAME)).performTextInput("ivan@corp.test")
        compose.onNode(hasTestTag(TAG_LOGIN_CONTINUE)).performClick()
        // Polls until some WebView in the window has loaded a URL; that URL is the identity
        // provider's page fetched below.
        val pageUrl = compose.shown { webView(screen.get().window.decorView)?.let { shadowOf(it).lastLoadedUrl } }

        // Recreating before the result arrives is the case under test: the new instance must still
        // know the typed e-mail.
        screen.recreate()
        // the identity provider's page (stand-in) sends the browser on to the result page with the token
        val page = URL(pageUrl).openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header, which is the result URL with the
        // token, can be read and handed to the screen.
        page.instanceFollowRedirects = false
        screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(page.getHeaderField("Location"))))

        // The screen finishing is what marks the sign-in as done.
        compose.shown { screen.get().takeIf { it.isFinishing } }
        val accountManager = EntryPointAccessors.fromApplication(app, UnredeemedPurchaseInitializerEntryPoint::class.java).accountManager()
        assertEquals("ivan@corp.test", runBlocking { accountManager.getAccount(UserId(userId)).first() }?.email)
    }

    /**
     * Depth-first search of the view tree. It returns the first WebView, or null while none is
     * attached, which keeps shown polling.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }
}
