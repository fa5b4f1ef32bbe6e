/*
 * Shows the username and password form, passes a sign-in to LoginViewModel, and finishes with its
 * result once the state reaches Success. The activity does the wiring: the intent's input (preset
 * username, required account type), the switch to the single-sign-on activity, and the help
 * screen, whose result is passed on. LoginScreen keeps the typed text and a validation flag
 * itself, reports each edit through onInput so a shown error can be cleared, and hands the
 * credentials over only through onLogin.
 */
package me.proton.core.auth.presentation.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import dagger.hilt.android.AndroidEntryPoint
import me.proton.core.auth.domain.feature.IsSsoEnabled
import me.proton.core.auth.presentation.HelpOptionHandler
import me.proton.core.auth.presentation.R
import me.proton.core.auth.presentation.compose.AuthError
import me.proton.core.auth.presentation.compose.AuthScaffold
import me.proton.core.auth.presentation.compose.AuthTextField
import me.proton.core.auth.presentation.entity.ARG_INPUT
import me.proton.core.auth.presentation.entity.AuthInput
import me.proton.core.auth.presentation.entity.StartAuthStep
import me.proton.core.auth.presentation.entity.authInput
import me.proton.core.auth.presentation.entity.finishWith
import me.proton.core.auth.presentation.errorMessage
import me.proton.core.auth.presentation.viewmodel.LoginState
import me.proton.core.auth.presentation.viewmodel.LoginViewModel
import me.proton.core.compose.theme.CoreTheme
import javax.inject.Inject

/**
 * Sign-in with username and password. It ends with the signed-in user and the next step of sign-in
 * ([me.proton.core.auth.presentation.entity.AuthResult]); single sign-on and the help screen start from here.
 */
@AndroidEntryPoint(ComponentActivity::class)
class LoginActivity : Hilt_LoginActivity() {

    @Inject
    lateinit var helpOptionHandler: HelpOptionHandler

    @Inject
    lateinit var isSsoEnabled: IsSsoEnabled

    private val viewModel: LoginViewModel by viewModels()

    // the help screen ends with a user when it signed this device in from another one
    private val help = registerForActivityResult(StartAuthStep(AuthHelpActivity::class.java)) { result -> result?.let { finishWith(it) } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once; the callbacks below capture this value.
        val input = authInput
        // Copied only on a fresh start, so a username the view model kept across recreation is not
        // overwritten by the intent's value.
        if (savedInstanceState == null && input.username != null) viewModel.username = input.username
        setContent {
            CoreTheme {
                val state by viewModel.state.collectAsState()
                // Restarts on each state change, and only a Success ends the activity, with the
                // result.
                LaunchedEffect(state) { (state as? LoginState.Success)?.let { finishWith(it.result) } }
                LoginScreen(
                    state = state,
                    initialUsername = viewModel.username,
                    isSsoEnabled = isSsoEnabled(),
                    onLogin = { username, password -> viewModel.startLoginWorkflow(username, password, input.requiredAccountType) },
                    onSso = { startSso(input) },
                    onHelp = { help.launch(input) },
                    onClose = { finishWith(null) },
                    onInput = viewModel::onErrorShown
                )
            }
        }
    }

    private fun startSso(input: AuthInput) {
        // the single sign-on screen answers the caller of this one
        startActivity(Intent(this, LoginSsoActivity::class.java).putExtra(ARG_INPUT, input).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT))
        // The new activity carries FLAG_ACTIVITY_FORWARD_RESULT, and this one finishes at once, so
        // LoginSsoActivity's finishWith reaches this activity's caller directly.
        finish()
    }
}

@Composable
internal fun LoginScreen(
    state: LoginState,
    initialUsername: String,
    isSsoEnabled: Boolean,
    onLogin: (String, String) -> Unit,
    onSso: () -> Unit,
    onHelp: () -> Unit,
    onClose: () -> Unit,
    onInput: () -> Unit
) {
    val context = LocalContext.current
    // rememberSaveable takes initialUsername only when the field is first created; later values of
    // the parameter are ignored.
    var username by rememberSaveable { mutableStateOf(initialUsername) }
    var password by rememberSaveable { mutableStateOf("") }
    // Field errors stay hidden until the first tap on sign in. From then on each field shows its
    // error live, the username while it is blank and the password while it is empty.
    var validation by rememberSaveable { mutableStateOf(false) }
    // While processing, both fields and both buttons are disabled.
    val processing = state is LoginState.Processing
    AuthScaffold(
        title = stringResource(R.string.auth_sign_in),
        onClose = onClose,
        actions = {
            IconButton(onClick = onHelp, modifier = Modifier.testTag(TAG_HELP)) {
                Icon(Icons.Filled.Info, contentDescription = stringResource(R.string.auth_help))
            }
        }
    ) {
        AuthTextField(
            value = username,
            onValueChange = { username = it; onInput() },
            label = stringResource(R.string.auth_username),
            tag = TAG_USERNAME,
            enabled = !processing,
            error = stringResource(R.string.auth_username_empty).takeIf { validation && username.isBlank() }
        )
        AuthTextField(
            value = password,
            onValueChange = { password = it; onInput() },
            label = stringResource(R.string.auth_password),
            tag = TAG_PASSWORD,
            isPassword = true,
            enabled = !processing,
            error = stringResource(R.string.auth_password_empty).takeIf { validation && password.isEmpty() }
        )
        // Only view model errors appear here. AccountSetupFailed shows its own message, or a
        // general one when it has none.
        AuthError(
            when (state) {
                is LoginState.Error -> context.errorMessage(state.error)
                is LoginState.AccountSetupFailed -> state.message ?: stringResource(R.string.auth_login_setup_failed)
                else -> null
            }
        )
        // validation is set first, so a tap with a missing field shows the field errors and sends
        // nothing. A username of spaces counts as missing, but a password of spaces does not.
        Button(
            onClick = {
                validation = true
                if (username.isNotBlank() && password.isNotEmpty()) onLogin(username, password)
            },
            enabled = !processing,
            modifier = Modifier.fillMaxWidth().testTag(TAG_SIGN_IN)
        ) { Text(stringResource(if (processing) R.string.auth_signing_in else R.string.auth_sign_in)) }
        // The single sign-on entry is hidden when the feature check returns false.
        if (isSsoEnabled) {
            TextButton(onClick = onSso, enabled = !processing, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.auth_sign_in_with_sso))
            }
        }
    }
}

/**
 * Test tags shared in this package: LoginSsoActivity tags its e-mail field with TAG_USERNAME, and
 * DeviceSecretActivity tags its password fields with TAG_PASSWORD.
 */
internal const val TAG_USERNAME = "username"
internal const val TAG_PASSWORD = "password"
internal const val TAG_SIGN_IN = "signIn"
internal const val TAG_HELP = "help"
