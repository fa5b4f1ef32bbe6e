/*
 * Holds three sign-in step activities that share one shape. Each reads its user (and, for the
 * second password, its session) from authInput, renders a CoreTheme form in AuthScaffold, sends
 * the input to its view model and watches that view model's state. A successful login in the state
 * finishes the activity with its result. Closing or pressing back first tells the view model to
 * stop its flow, then finishes with null. messageOf turns a failed LoginState into the text for
 * AuthError, and each screen's button is disabled while its state is Processing, so no second
 * request is sent from it while one is in flight.
 */
package me.proton.core.auth.presentation.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import dagger.hilt.android.AndroidEntryPoint
import me.proton.core.auth.fido.domain.usecase.PerformTwoFaWithSecurityKey
import me.proton.core.auth.presentation.R
import me.proton.core.auth.presentation.compose.AuthError
import me.proton.core.auth.presentation.compose.AuthScaffold
import me.proton.core.auth.presentation.compose.AuthTextField
import me.proton.core.auth.presentation.entity.authInput
import me.proton.core.auth.presentation.entity.finishWith
import me.proton.core.auth.presentation.errorMessage
import me.proton.core.auth.presentation.viewmodel.ChooseAddressViewModel
import me.proton.core.auth.presentation.viewmodel.LoginState
import me.proton.core.auth.presentation.viewmodel.SecondFactorViewModel
import me.proton.core.auth.presentation.viewmodel.TwoPassModeViewModel
import me.proton.core.compose.theme.CoreTheme
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.session.SessionId
import java.util.Optional
import javax.inject.Inject

/** The message of a sign-in step's [state], if it failed. */
private fun ComponentActivity.messageOf(state: LoginState): String? = when (state) {
    is LoginState.Error -> errorMessage(state.error)
    is LoginState.AccountSetupFailed -> state.message ?: getString(R.string.auth_login_setup_failed)
    else -> null
}

/** The second factor: the one-time code of the user's authenticator app (or a recovery code). */
@AndroidEntryPoint(ComponentActivity::class)
class SecondFactorActivity : Hilt_SecondFactorActivity() {

    /** Security keys, when the app brings them. */
    @Inject
    lateinit var performTwoFaWithSecurityKey: Optional<PerformTwoFaWithSecurityKey<androidx.activity.result.ActivityResultCaller, android.app.Activity>>

    private val viewModel: SecondFactorViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireNotNull throws at once if the input has no user id, before any content is set.
        val userId = UserId(requireNotNull(authInput.userId))
        setContent {
            CoreTheme {
                val state by viewModel.state.collectAsState()
                // Runs again on each new state. Only Success acts, finishing with its result, so
                // errors stay on screen.
                LaunchedEffect(state) { (state as? LoginState.Success)?.let { finishWith(it.result) } }
                // The typed code survives recreation and is not cleared after a failed try.
                var code by rememberSaveable { mutableStateOf("") }
                // Shared by the close button and back, so both stop the view model's second-factor
                // flow before leaving with null.
                val close = {
                    viewModel.stopSecondFactorFlow(userId)
                    finishWith(null)
                }
                BackHandler(onBack = close)
                AuthScaffold(title = stringResource(R.string.auth_second_factor_title), onClose = close) {
                    Text(stringResource(R.string.auth_second_factor_subtitle))
                    AuthTextField(
                        value = code,
                        onValueChange = { code = it; viewModel.onErrorShown() },
                        label = stringResource(R.string.auth_two_factor_code),
                        tag = TAG_CODE,
                        keyboardType = KeyboardType.Number,
                        enabled = state !is LoginState.Processing
                    )
                    AuthError(messageOf(state))
                    // Enabled only for a code with a non-space character while no check runs. The
                    // code is sent as typed, without trimming.
                    Button(
                        onClick = { viewModel.startSecondFactorFlow(userId, code) },
                        enabled = code.isNotBlank() && state !is LoginState.Processing,
                        modifier = Modifier.fillMaxWidth().testTag(TAG_CONTINUE)
                    ) { Text(stringResource(R.string.auth_continue)) }
                }
            }
        }
    }
}

/** The second (mailbox) password, which unlocks the keys of a user who has one. */
@AndroidEntryPoint(ComponentActivity::class)
class TwoPassModeActivity : Hilt_TwoPassModeActivity() {

    private val viewModel: TwoPassModeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // authInput is read once. The user and session ids are required, and
        // input.requiredAccountType is passed on with each unlock attempt.
        val input = authInput
        val userId = UserId(requireNotNull(input.userId))
        val sessionId = SessionId(requireNotNull(input.sessionId))
        setContent {
            CoreTheme {
                val state by viewModel.state.collectAsState()
                LaunchedEffect(state) { (state as? LoginState.Success)?.let { finishWith(it.result) } }
                var password by rememberSaveable { mutableStateOf("") }
                // Closing stops the flow by session id, whereas the second-factor screen stops it
                // by user id.
                val close = {
                    viewModel.stopTwoPassModeFlow(sessionId)
                    finishWith(null)
                }
                BackHandler(onBack = close)
                AuthScaffold(title = stringResource(R.string.auth_two_pass_title), onClose = close) {
                    AuthTextField(
                        value = password,
                        onValueChange = { password = it; viewModel.onErrorShown() },
                        label = stringResource(R.string.auth_mailbox_password),
                        tag = TAG_PASSWORD,
                        isPassword = true,
                        enabled = state !is LoginState.Processing
                    )
                    // A WrongPassword error gets its own message; any other failure goes through
                    // messageOf.
                    val error = (state as? LoginState.Error)?.error
                    AuthError(
                        if (error is TwoPassModeViewModel.WrongPassword) stringResource(R.string.auth_mailbox_password_wrong)
                        else messageOf(state)
                    )
                    // Enabled for any non-empty password, even one made only of spaces, and the
                    // password is sent unchanged.
                    Button(
                        onClick = { viewModel.tryUnlockUser(userId, sessionId, password, input.requiredAccountType) },
                        enabled = password.isNotEmpty() && state !is LoginState.Processing,
                        modifier = Modifier.fillMaxWidth().testTag(TAG_CONTINUE)
                    ) { Text(stringResource(R.string.auth_unlock)) }
                }
            }
        }
    }
}

/** A username on one of the available domains, for a user without the address the app needs. */
@AndroidEntryPoint(ComponentActivity::class)
class ChooseAddressActivity : Hilt_ChooseAddressActivity() {

    private val viewModel: ChooseAddressViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val userId = UserId(requireNotNull(authInput.userId))
        // Domains load only on first creation, so recreating the activity does not start a second
        // load.
        if (savedInstanceState == null) viewModel.load(userId)
        setContent {
            CoreTheme {
                val state by viewModel.state.collectAsState()
                // Finishes only when the state is Done and its login is Success. A Done with a
                // failed login stays, and its message shows below.
                LaunchedEffect(state) {
                    ((state as? ChooseAddressViewModel.State.Done)?.login as? LoginState.Success)?.let { finishWith(it.result) }
                }
                var username by rememberSaveable { mutableStateOf("") }
                var domain by rememberSaveable { mutableStateOf<String?>(null) }
                var expanded by rememberSaveable { mutableStateOf(false) }
                // Both Ready and Error carry the domain list, so the dropdown stays filled after a
                // failed try; any other state leaves it empty.
                val domains = when (val current = state) {
                    is ChooseAddressViewModel.State.Ready -> current.domains
                    is ChooseAddressViewModel.State.Error -> current.domains
                    else -> emptyList()
                }
                val close = {
                    viewModel.stop(userId)
                    finishWith(null)
                }
                BackHandler(onBack = close)
                AuthScaffold(title = stringResource(R.string.auth_choose_address_title), onClose = close) {
                    Text(stringResource(R.string.auth_choose_address_subtitle))
                    AuthTextField(
                        value = username,
                        onValueChange = { username = it },
                        label = stringResource(R.string.auth_username),
                        tag = TAG_USERNAME
                    )
                    // The user's pick wins, else the first domain. For domains [a, b] and no pick,
                    // selected is a and the button reads @a. With no domains it is null, the
                    // button shows a bare @ and Continue stays disabled.
                    val selected = domain ?: domains.firstOrNull()
                    TextButton(onClick = { expanded = true }, modifier = Modifier.testTag(TAG_DOMAIN)) {
                        Text("@" + (selected ?: ""))
                    }
                    DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                        domains.forEach {
                            DropdownMenuItem(onClick = { domain = it; expanded = false }) { Text("@$it") }
                        }
                    }
                    // Error shows its own error. Done shows messageOf of its login, which is null
                    // for Success.
                    AuthError(
                        when (val current = state) {
                            is ChooseAddressViewModel.State.Error -> errorMessage(current.error)
                            is ChooseAddressViewModel.State.Done -> messageOf(current.login)
                            else -> null
                        }
                    )
                    // The username is trimmed before it is sent. The button needs a non-blank
                    // name, a selected domain and no request in progress.
                    Button(
                        onClick = { selected?.let { viewModel.setUsername(userId, username.trim(), it) } },
                        enabled = username.isNotBlank() && selected != null && state !is ChooseAddressViewModel.State.Processing,
                        modifier = Modifier.fillMaxWidth().testTag(TAG_CONTINUE)
                    ) { Text(stringResource(R.string.auth_continue)) }
                }
            }
        }
    }
}

/**
 * Test tags for the step screens' code field, continue buttons and domain button.
 */
internal const val TAG_CODE = "code"
internal const val TAG_CONTINUE = "continue"
internal const val TAG_DOMAIN = "domain"
