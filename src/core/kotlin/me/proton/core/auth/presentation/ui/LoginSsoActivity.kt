/*
 * Asks for the organization account's e-mail and starts the single-sign-on flow with
 * LoginSsoViewModel. When the state holds a start token, it opens the identity provider's page, in
 * a browser when openInBrowser succeeds and otherwise in the in-app web page. The overridden
 * isResultPage and onWebPageResult hooks of the base activity recognise the page the provider ends
 * on and pass its token, or the error, to the view model. The e-mail from the start state is
 * copied into a field so that it can go with the token. A Done state whose login succeeded
 * finishes with that result.
 */
package me.proton.core.auth.presentation.ui

import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import dagger.hilt.android.AndroidEntryPoint
import me.proton.core.auth.presentation.R
import me.proton.core.auth.presentation.compose.AuthError
import me.proton.core.auth.presentation.compose.AuthScaffold
import me.proton.core.auth.presentation.compose.AuthTextField
import me.proton.core.auth.presentation.entity.authInput
import me.proton.core.auth.presentation.entity.finishWith
import me.proton.core.auth.presentation.errorMessage
import me.proton.core.auth.presentation.viewmodel.LoginSsoViewModel
import me.proton.core.auth.presentation.viewmodel.LoginState
import me.proton.core.compose.theme.CoreTheme
import me.proton.core.network.data.di.BaseProtonApiUrl
import me.proton.core.network.domain.NetworkPrefs
import me.proton.core.network.domain.client.ExtraHeaderProvider
import me.proton.core.network.domain.session.SessionProvider
import okhttp3.HttpUrl
import javax.inject.Inject

/**
 * Sign-in with single sign-on: the e-mail of the organization's account, then its identity provider's page (on the
 * API's host); the page it ends on carries the token that signs in.
 */
@AndroidEntryPoint(WebPageListenerActivity::class)
class LoginSsoActivity : Hilt_LoginSsoActivity() {

    @Inject
    @BaseProtonApiUrl
    lateinit var baseApiUrl: HttpUrl

    @Inject
    lateinit var networkPrefs: NetworkPrefs

    @Inject
    lateinit var extraHeaderProvider: ExtraHeaderProvider

    @Inject
    lateinit var sessionProvider: SessionProvider

    private val viewModel: LoginSsoViewModel by viewModels()
    /**
     * Empty until a StartToken state is composed, and then the start state's e-mail.
     */
    private var email: String = ""

    /**
     * An active alternative base URL takes precedence over the built-in one. It is read on every
     * use, so the page URL and the result check follow the current choice.
     */
    private val apiUrl: String get() = networkPrefs.activeAltBaseUrl ?: baseApiUrl.toString()

    override fun isResultPage(url: Uri): Boolean = isSsoResultPage(apiUrl, url)

    override fun onWebPageResult(url: Uri) {
        // No token means failure, and the page's error query value, possibly null, becomes the
        // exception message.
        val token = ssoToken(url)
        if (token == null) viewModel.onIdentityProviderFailure(IllegalStateException(url.getQueryParameter("error")))
        else viewModel.onIdentityProviderSuccess(email, token)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = authInput
        setContent {
            CoreTheme {
                val state by viewModel.state.collectAsState()
                // Prefilled with the username of the intent's input, if it has one.
                var typed by rememberSaveable { mutableStateOf(input.username.orEmpty()) }
                // Only a Done state with a successful login finishes. A Done with an error stays
                // on the form, which shows that error below.
                LaunchedEffect(state) {
                    val login = (state as? LoginSsoViewModel.State.Done)?.login
                    if (login is LoginState.Success) finishWith(login.result)
                }
                val start = state as? LoginSsoViewModel.State.StartToken
                if (start != null) {
                    // Written during composition, before the page opens, so onWebPageResult can
                    // send it with the token.
                    email = start.email
                    // For an apiUrl of X/ and a challenge token of "a b", the trailing slash is
                    // trimmed and the token encoded, giving X/auth/sso/a%20b.
                    SsoPage(ssoPageUrl(apiUrl, start.authInfo.ssoChallengeToken))
                } else {
                    AuthScaffold(title = stringResource(R.string.auth_sign_in_with_sso), onClose = { finishWith(null) }) {
                        AuthTextField(
                            value = typed,
                            onValueChange = { typed = it; viewModel.onErrorShown() },
                            label = stringResource(R.string.auth_email),
                            tag = TAG_USERNAME,
                            keyboardType = KeyboardType.Email,
                            enabled = state !is LoginSsoViewModel.State.Processing
                        )
                        val login = (state as? LoginSsoViewModel.State.Done)?.login
                        AuthError(
                            when (login) {
                                is LoginState.Error -> errorMessage(login.error)
                                is LoginState.AccountSetupFailed -> login.message ?: stringResource(R.string.auth_login_setup_failed)
                                else -> null
                            }
                        )
                        // Needs a non-blank e-mail and no request in progress.
                        Button(
                            onClick = { viewModel.startLoginWorkflow(typed) },
                            enabled = typed.isNotBlank() && state !is LoginSsoViewModel.State.Processing,
                            modifier = Modifier.fillMaxWidth().testTag(TAG_CONTINUE)
                        ) { Text(stringResource(R.string.auth_continue)) }
                    }
                }
            }
        }
    }

    /** The identity provider's page: in the browser when it can, else in the web view. */
    @Composable
    private fun SsoPage(url: String) {
        // null until openInBrowser answers. Keying it to url makes a new page start over.
        var inBrowser by remember(url) { mutableStateOf<Boolean?>(null) }
        LaunchedEffect(url) { inBrowser = openInBrowser(url) }
        // The headers are fetched once per url from the extra header provider and the session
        // provider, and stay null until then.
        val headers by produceState<Map<String, String>?>(null, url) { value = pageHeaders(extraHeaderProvider, sessionProvider) }
        val loaded = headers
        // The web page is drawn only when the browser was not used and the headers are ready;
        // otherwise this composable draws nothing.
        if (inBrowser == false && loaded != null) WebPage(url, loaded)
    }

    companion object {
        /** The API's page of the identity provider of a single sign-on challenge. */
        fun ssoPageUrl(apiUrl: String, challengeToken: String): String =
            apiUrl.trimEnd('/') + "/auth/sso/" + Uri.encode(challengeToken)

        /** The page the identity provider ends on: `sso/login` on the API's host, with the token (or an error). */
        fun isSsoResultPage(apiUrl: String, url: Uri): Boolean {
            // Only the host is compared, not the scheme or port. Trailing slashes are ignored, so
            // for an API host H, H/api/sso/login/ matches, while H/sso/logout and the same path on
            // another host do not.
            val api = Uri.parse(apiUrl)
            return url.host == api.host && url.path?.trimEnd('/')?.endsWith("/sso/login") == true
        }

        /**
         * null when the URL has no token parameter, which onWebPageResult treats as failure.
         */
        fun ssoToken(url: Uri): String? = url.getQueryParameter("token")
    }
}
