/*
 * Runs sign-in as one screen with three steps kept in saveable compose state: the username, then
 * either the password or single sign-on. The username step picks the branch through the callbacks
 * of LoginInputUsernameScreen. The password step gets the username set on its view model. The
 * sign-on step opens the identity provider's page in the browser or in an embedded web view. A
 * result page that reaches onWebPageResult yields a token for usernameViewModel.loginSso, and the
 * sign-on step watches that view model's state to finish the activity or go back to the username.
 */
package me.proton.core.auth.presentation.ui

import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import dagger.hilt.android.AndroidEntryPoint
import me.proton.core.auth.presentation.HelpOptionHandler
import me.proton.core.auth.presentation.compose.LoginInputPasswordScreen
import me.proton.core.auth.presentation.compose.LoginInputPasswordViewModel
import me.proton.core.auth.presentation.compose.LoginInputUsernameScreen
import me.proton.core.auth.presentation.compose.LoginInputUsernameState
import me.proton.core.auth.presentation.compose.LoginInputUsernameViewModel
import me.proton.core.auth.presentation.entity.StartAuthStep
import me.proton.core.auth.presentation.entity.authInput
import me.proton.core.auth.presentation.entity.finishWith
import me.proton.core.compose.theme.AppTheme
import me.proton.core.network.data.di.BaseProtonApiUrl
import me.proton.core.network.domain.client.ExtraHeaderProvider
import me.proton.core.network.domain.session.SessionProvider
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.observability.domain.entity.ObservabilityEvent
import me.proton.core.telemetry.domain.TelemetryManager
import me.proton.core.telemetry.domain.entity.TelemetryEvent
import okhttp3.HttpUrl
import javax.inject.Inject

/**
 * Sign-in in two steps: the username, then its password, or its organization's identity provider (single sign-on)
 * in a web page of the API's host.
 */
@AndroidEntryPoint(WebPageListenerActivity::class)
class LoginTwoStepActivity : Hilt_LoginTwoStepActivity() {

    @Inject
    lateinit var appTheme: AppTheme

    @Inject
    @BaseProtonApiUrl
    lateinit var baseApiUrl: HttpUrl

    @Inject
    lateinit var extraHeaderProvider: ExtraHeaderProvider

    @Inject
    lateinit var sessionProvider: SessionProvider

    @Inject
    lateinit var helpOptionHandler: HelpOptionHandler

    @Inject
    lateinit var observabilityManager: ObservabilityManager

    @Inject
    lateinit var telemetryManager: TelemetryManager

    private val usernameViewModel: LoginInputUsernameViewModel by viewModels()
    private val passwordViewModel: LoginInputPasswordViewModel by viewModels()
    /**
     * Registered as a field initializer, so it exists before the activity starts, as the activity
     * result API requires. A null result from the help screen is ignored and the user stays here;
     * any other result goes straight to finishWith.
     */
    private val helpLauncher = registerForActivityResult(StartAuthStep(AuthHelpActivity::class.java)) { result -> result?.let { finishWith(it) } }
    /**
     * The sign-on e-mail lives outside compose state because onWebPageResult reads it on the
     * browser's return or from the web view, not from composition. It is saved in
     * onSaveInstanceState and read back at the start of onCreate.
     */
    private var ssoEmail: String = ""

    override fun isResultPage(url: Uri): Boolean = LoginSsoActivity.isSsoResultPage(baseApiUrl.toString(), url)

    override fun onWebPageResult(url: Uri) {
        // A result page without a token ends the flow with null. Otherwise the login goes through
        // usernameViewModel, and the Sso step's effect reacts to the state that follows.
        val token = LoginSsoActivity.ssoToken(url) ?: return finishWith(null)
        usernameViewModel.loginSso(ssoEmail, token)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate, so the e-mail is already set before anything else in
        // onCreate runs.
        savedInstanceState?.getString(KEY_SSO_EMAIL)?.let { ssoEmail = it }
        super.onCreate(savedInstanceState)
        // Only on first creation, so a recreated activity does not report the screen a second
        // time.
        if (savedInstanceState == null) {
            telemetryManager.enqueue(null, TelemetryEvent(TELEMETRY_GROUP, "fe.signin.displayed"))
            observabilityManager.enqueue(ObservabilityEvent(METRIC_SCREEN, mapOf("screen" to "login_two_step")))
        }
        setContent {
            appTheme {
                // Both survive recreation. ssoToken is set only together with step Sso, which the
                // Sso branch relies on when it requires the token.
                var step by rememberSaveable { mutableStateOf(Step.Username) }
                var ssoToken by rememberSaveable { mutableStateOf<String?>(null) }
                val close = { finishWith(null) }
                val help = { helpLauncher.launch(authInput) }
                when (step) {
                    Step.Username -> LoginInputUsernameScreen(
                        onClose = close,
                        onHelp = help,
                        onNeedPassword = { username ->
                            passwordViewModel.username = username
                            step = Step.Password
                        },
                        onNeedSso = { email, token ->
                            ssoEmail = email
                            ssoToken = token
                            step = Step.Sso
                        },
                        onLoggedIn = { finishWith(it) },
                        viewModel = usernameViewModel
                    )
                    Step.Password -> {
                        // Back, like the close button, returns to the username step instead of
                        // leaving the activity.
                        BackHandler { step = Step.Username }
                        LoginInputPasswordScreen(
                            onClose = { step = Step.Username },
                            onSuccess = { _, result -> finishWith(result) },
                            onErrorMessage = { message -> message?.let { Toast.makeText(this, it, Toast.LENGTH_LONG).show() } },
                            onHelp = help,
                            onNavigateToTwoPass = { finishWith(it) },
                            onNavigateToSecondFactor = { finishWith(it) },
                            onNavigateToChangePassword = { helpOptionHandler.onForgotPassword(this) },
                            onNavigateToForgotPassword = { helpOptionHandler.onForgotPassword(this) },
                            onNavigateToTroubleshoot = { helpOptionHandler.onOtherSignInIssues(this) },
                            onNavigateToExternalNotSupported = { helpOptionHandler.onOtherSignInIssues(this) },
                            onNavigateToSso = { step = Step.Username },
                            viewModel = passwordViewModel
                        )
                    }
                    Step.Sso -> {
                        BackHandler { step = Step.Username }
                        val ssoState by usernameViewModel.state.collectAsState()
                        // Restarts on every new state of usernameViewModel. LoggedIn finishes with
                        // its result, Error drops back to the username step, and any other state
                        // waits.
                        LaunchedEffect(ssoState) {
                            when (val current = ssoState) {
                                is LoginInputUsernameState.LoggedIn -> finishWith(current.result)
                                is LoginInputUsernameState.Error -> step = Step.Username
                                else -> Unit
                            }
                        }
                        val url = LoginSsoActivity.ssoPageUrl(baseApiUrl.toString(), requireNotNull(ssoToken))
                        // Kept per url: null until openInBrowser has run in the effect below, true
                        // when a browser took the page, false when the web view must show it.
                        var inBrowser by remember(url) { mutableStateOf<Boolean?>(null) }
                        LaunchedEffect(url) { inBrowser = openInBrowser(url) }
                        // Loads the headers once per url; the value stays null until they arrive.
                        val headers by produceState<Map<String, String>?>(null, url) {
                            value = pageHeaders(extraHeaderProvider, sessionProvider)
                        }
                        // A local copy, because a delegated property cannot be smart cast to
                        // non-null. The web view appears only when the browser was not used and
                        // the headers are in.
                        val loaded = headers
                        if (inBrowser == false && loaded != null) WebPage(url, loaded)
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_SSO_EMAIL, ssoEmail)
    }

    private enum class Step { Username, Password, Sso }

    private companion object {
        const val TELEMETRY_GROUP = "account.any.signin"
        const val METRIC_SCREEN = "android_core_screen_view_total_v1"
        const val KEY_SSO_EMAIL = "login_two_step_sso_email"
    }
}
