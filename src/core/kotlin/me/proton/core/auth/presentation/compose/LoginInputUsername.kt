/*
 * Implements the username step of a two-step sign-in. setUsername() trims and saves the text, asks
 * LoginFlow for the account's auth info, and publishes NeedSrp for a password sign-in or NeedSso
 * with the challenge token for single sign-on. Focus changes on the field are counted by the view
 * model, and recordFrame() sends these counts, the click count and the typed characters as a
 * challenge frame, in a scope that outlives the screen. The screen's LaunchedEffect hands each
 * decided step to its callback and resets the state to Idle, while loginSso() finishes a single
 * sign-on and publishes LoggedIn.
 */
package me.proton.core.auth.presentation.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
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
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.proton.core.auth.domain.LoginFlow
import me.proton.core.auth.domain.entity.AuthInfo
import me.proton.core.auth.domain.usecase.LOGIN_CHALLENGE_FLOW_NAME
import me.proton.core.auth.domain.usecase.LOGIN_CHALLENGE_USERNAME_FRAME
import me.proton.core.auth.presentation.R
import me.proton.core.auth.presentation.entity.AuthResult
import me.proton.core.auth.presentation.entity.toAuthResult
import me.proton.core.auth.presentation.errorMessage
import me.proton.core.auth.presentation.viewmodel.enqueueResult
import me.proton.core.challenge.domain.ChallengeManager
import me.proton.core.challenge.domain.entity.ChallengeFrameDetails
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.telemetry.domain.TelemetryManager
import me.proton.core.telemetry.domain.entity.TelemetryEvent
import me.proton.core.util.kotlin.CoroutineScopeProvider
import javax.inject.Inject

/**
 * Published by the view model. The screen navigates on NeedSrp, NeedSso and LoggedIn, and draws
 * the other states in place.
 */
sealed class LoginInputUsernameState {
    data object Idle : LoginInputUsernameState()
    data object Processing : LoginInputUsernameState()
    data object ValidationError : LoginInputUsernameState()
    /**
     * Shown under the field through AuthError, with the message built from the throwable.
     */
    data class Error(val error: Throwable) : LoginInputUsernameState()

    /** Go on with the password of [username]. */
    data class NeedSrp(val username: String) : LoginInputUsernameState()

    /** Go on with the identity provider of [email] (single sign-on). */
    data class NeedSso(val email: String, val ssoChallengeToken: String) : LoginInputUsernameState()

    /** Signed in with single sign-on. */
    data class LoggedIn(val result: AuthResult) : LoginInputUsernameState()
}

/**
 * The first step of the two-step sign-in: the username (or e-mail) decides how the user signs in. How the field was
 * filled is kept (challenge frame) for the API's bot check of the sign-in.
 */
@HiltViewModel
class LoginInputUsernameViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val loginFlow: LoginFlow,
    private val scopeProvider: CoroutineScopeProvider,
    private val challengeManager: ChallengeManager,
    private val observabilityManager: ObservabilityManager,
    private val telemetryManager: TelemetryManager
) : ViewModel() {

    /**
     * Starts at Idle. Only this view model writes it.
     */
    private val mutableState = MutableStateFlow<LoginInputUsernameState>(LoginInputUsernameState.Idle)
    val state: StateFlow<LoginInputUsernameState> = mutableState.asStateFlow()

    /**
     * Time in milliseconds of the last focus gain, or null while the field is unfocused.
     */
    private var focusedAt: Long? = null
    /**
     * Whole seconds of each finished focus session. The list grows for the view model's lifetime,
     * so a later submit sends all earlier sessions as well.
     */
    private val focusSeconds = mutableListOf<Int>()
    /**
     * Counts focus gains, not taps.
     */
    private var clicks = 0

    val username: String get() = savedStateHandle[KEY_USERNAME] ?: ""

    /**
     * Example: a focus gain at 10_000 ms and a loss at 13_700 ms add 3, since integer division
     * truncates 3.7 seconds. A loss with no recorded gain adds nothing.
     */
    fun onUsernameFocusChanged(focused: Boolean) {
        val now = System.currentTimeMillis()
        if (focused) {
            clicks++
            focusedAt = now
        } else {
            focusedAt?.let { focusSeconds += ((now - it) / 1000).toInt() }
            focusedAt = null
        }
    }

    fun setUsername(username: String) {
        // Trimmed before both saving and checking, so "  " becomes "" and gives ValidationError
        // without a network call.
        val trimmed = username.trim()
        // Saved even when empty, so the screen restores exactly what was last submitted.
        savedStateHandle[KEY_USERNAME] = trimmed
        if (trimmed.isEmpty()) {
            mutableState.value = LoginInputUsernameState.ValidationError
            return
        }
        viewModelScope.launch {
            mutableState.value = LoginInputUsernameState.Processing
            telemetryManager.enqueue(null, TelemetryEvent(TELEMETRY_GROUP, "user.signin.username.clicked"))
            // Launched in another scope and not awaited, so getAuthInfo may start before the frame
            // is stored.
            recordFrame(trimmed)
            mutableState.value = runCatching {
                // Used as an expression, so every AuthInfo subtype needs a branch here. Any thrown
                // failure becomes Error.
                when (val info = loginFlow.getAuthInfo(trimmed)) {
                    is AuthInfo.Srp -> LoginInputUsernameState.NeedSrp(trimmed)
                    is AuthInfo.Sso -> LoginInputUsernameState.NeedSso(trimmed, info.ssoChallengeToken)
                }
            }.getOrElse { LoginInputUsernameState.Error(it) }
            // Counts every non-Error state as success, including both NeedSrp and NeedSso.
            observabilityManager.enqueueResult(METRIC_USERNAME, mutableState.value !is LoginInputUsernameState.Error)
        }
    }

    /** The identity provider of [email] ended with [token]: sign in. */
    fun loginSso(email: String, token: String) = viewModelScope.launch {
        mutableState.value = LoginInputUsernameState.Processing
        // A setup that yields no AuthResult becomes an Error with a bare IllegalStateException. No
        // metric is enqueued for this path.
        mutableState.value = runCatching {
            val result = loginFlow.loginSso(email, token)
            result.setup.toAuthResult(result.sessionId)?.let { LoginInputUsernameState.LoggedIn(it) }
                ?: LoginInputUsernameState.Error(IllegalStateException())
        }.getOrElse { LoginInputUsernameState.Error(it) }
    }

    /**
     * The screen calls this after NeedSrp and NeedSso. LoggedIn is left as it is.
     */
    fun onStateHandled() {
        mutableState.value = LoginInputUsernameState.Idle
    }

    /** Kept outside the screen's scope: the password step sends it. */
    private fun recordFrame(username: String) = scopeProvider.GlobalDefaultSupervisedScope.launch {
        // Each character of the username becomes one key string, for example "ab" gives ["a",
        // "b"]. Copy and paste are sent empty, and the focus list is copied when this coroutine
        // runs.
        challengeManager.addOrUpdateFrameToFlow(
            ChallengeFrameDetails(
                flow = LOGIN_CHALLENGE_FLOW_NAME,
                challengeFrame = LOGIN_CHALLENGE_USERNAME_FRAME,
                focusTime = focusSeconds.toList(),
                clicks = clicks,
                copy = emptyList(),
                paste = emptyList(),
                keys = username.map { it.toString() }
            )
        )
    }

    private companion object {
        const val KEY_USERNAME = "username"
        const val TELEMETRY_GROUP = "account.any.signin"
        const val METRIC_USERNAME = "android_core_login_username_total_v1"
    }
}

/** The username step: the field, the help action, and what the view model decides next. */
@Composable
fun LoginInputUsernameScreen(
    onClose: () -> Unit,
    onHelp: () -> Unit,
    onNeedPassword: (String) -> Unit,
    onNeedSso: (email: String, ssoChallengeToken: String) -> Unit,
    onLoggedIn: (AuthResult) -> Unit,
    viewModel: LoginInputUsernameViewModel,
    modifier: Modifier = Modifier
) {
    val state by viewModel.state.collectAsState()
    // Keyed on state, so it runs once per distinct value. Resetting to Idle after navigating keeps
    // a re-entered screen from navigating again.
    LaunchedEffect(state) {
        when (val current = state) {
            is LoginInputUsernameState.NeedSrp -> onNeedPassword(current.username).also { viewModel.onStateHandled() }
            is LoginInputUsernameState.NeedSso -> onNeedSso(current.email, current.ssoChallengeToken).also { viewModel.onStateHandled() }
            is LoginInputUsernameState.LoggedIn -> onLoggedIn(current.result)
            else -> Unit
        }
    }
    // Starts from the view model's saved, trimmed username, for example after process recreation.
    // rememberSaveable then keeps the user's edits.
    var username by rememberSaveable { mutableStateOf(viewModel.username) }
    val processing = state is LoginInputUsernameState.Processing
    AuthScaffold(
        title = stringResource(R.string.auth_sign_in),
        onClose = onClose,
        modifier = modifier,
        actions = {
            IconButton(onClick = onHelp) { Icon(Icons.Filled.Info, contentDescription = stringResource(R.string.auth_help)) }
        }
    ) {
        // Every focus change feeds the challenge counts in the view model. The field is disabled
        // while processing.
        AuthTextField(
            value = username,
            onValueChange = { username = it },
            label = stringResource(R.string.auth_username),
            tag = TAG_LOGIN_USERNAME,
            enabled = !processing,
            modifier = Modifier.onFocusChanged { viewModel.onUsernameFocusChanged(it.isFocused) },
            error = stringResource(R.string.auth_username_empty).takeIf { state is LoginInputUsernameState.ValidationError }
        )
        // Empty unless the state is Error. LocalContext is read during composition here.
        AuthError((state as? LoginInputUsernameState.Error)?.let { LocalContext.current.errorMessage(it.error) })
        // Sends the raw text, and setUsername() does the trimming.
        Button(
            onClick = { viewModel.setUsername(username) },
            enabled = !processing,
            modifier = Modifier.fillMaxWidth().testTag(TAG_LOGIN_CONTINUE)
        ) { Text(stringResource(R.string.auth_continue)) }
    }
}

/**
 * Test tag of the username field.
 */
const val TAG_LOGIN_USERNAME = "loginUsername"
/**
 * Shared by the Continue buttons of both the username and password steps.
 */
const val TAG_LOGIN_CONTINUE = "loginContinue"
