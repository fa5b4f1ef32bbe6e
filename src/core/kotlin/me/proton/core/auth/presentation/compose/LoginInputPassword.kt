/*
 * Implements the password step of a two-step sign-in as a Hilt view model, a stateful screen bound
 * to it, a stateless screen, and a scaffold and column that draw the form. The Continue button
 * sends a SetPassword action to submit(), and login() runs LoginFlow in viewModelScope. It then
 * publishes Processing, followed by LoggedIn, NeedChangePassword or Error, on a StateFlow that the
 * screen collects. The stateless screen's LaunchedEffect turns each new state into one navigation
 * or message callback, and the same state sets the form's loading, validation and troubleshoot
 * flags. The internal functions at the end run the same composables by invoking a lambda with an
 * explicit Composer.
 */
package me.proton.core.auth.presentation.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.proton.core.auth.domain.LoginFlow
import me.proton.core.auth.domain.usecase.PostLoginAccountSetup
import me.proton.core.auth.presentation.R
import me.proton.core.auth.presentation.entity.AuthResult
import me.proton.core.auth.presentation.entity.NextStep
import me.proton.core.auth.presentation.entity.toAuthResult
import me.proton.core.auth.presentation.errorMessage
import me.proton.core.auth.presentation.viewmodel.enqueueResult
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.ApiException
import me.proton.core.network.domain.ApiResult
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.telemetry.domain.TelemetryManager
import me.proton.core.telemetry.domain.entity.TelemetryEvent
import javax.inject.Inject

/**
 * The only action, and submit() matches on it with an expression-bodied when over this sealed
 * class, so any new subclass will not compile until submit() handles it.
 */
sealed class LoginInputPasswordAction {
    data class SetPassword(val password: String) : LoginInputPasswordAction()
}

/**
 * The scaffold reads ValidationError, Processing and Error.isConnectionError as flags. The
 * stateless screen's LaunchedEffect reacts to LoggedIn, NeedChangePassword and Error with a
 * callback.
 */
sealed class LoginInputPasswordState {
    /**
     * The starting state, and the state onStateHandled() goes back to.
     */
    data object Idle : LoginInputPasswordState()
    /**
     * Set before the network call. It disables the field and the button and switches the button
     * label to the signing-in text.
     */
    data object Processing : LoginInputPasswordState()
    /**
     * Set at once for an empty password, without a network call. It only shows the field's error
     * text.
     */
    data object ValidationError : LoginInputPasswordState()

    /** Failed; [isConnectionError]: the API could not be reached (troubleshooting may help). */
    data class Error(val error: Throwable?, val message: String? = null, val isConnectionError: Boolean = false) :
        LoginInputPasswordState()

    /** Signed in: the account is ready, or its next step is [result]'s. */
    data class LoggedIn(val userId: UserId, val result: AuthResult) : LoginInputPasswordState()

    /** The password is temporary: it must be changed (on the web) first. */
    data object NeedChangePassword : LoginInputPasswordState()
}

/** The second step of the two-step sign-in: the password of the username of the first step. */
@HiltViewModel
class LoginInputPasswordViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val loginFlow: LoginFlow,
    private val observabilityManager: ObservabilityManager,
    private val telemetryManager: TelemetryManager
) : ViewModel() {

    /**
     * Starts at Idle. Only this view model writes it, and the screens get the read-only view.
     */
    private val mutableState = MutableStateFlow<LoginInputPasswordState>(LoginInputPasswordState.Idle)
    val state: StateFlow<LoginInputPasswordState> = mutableState.asStateFlow()

    /**
     * Kept in SavedStateHandle under KEY_USERNAME, so it survives process recreation, and it reads
     * as "" when nothing was stored. login() sends it with the password, and the screen only
     * displays it.
     */
    var username: String
        get() = savedStateHandle[KEY_USERNAME] ?: ""
        set(value) {
            savedStateHandle[KEY_USERNAME] = value
        }

    /**
     * The single entry point for UI actions. Being an expression over a sealed class, it forces
     * every action type to be handled.
     */
    fun submit(action: LoginInputPasswordAction) = when (action) {
        is LoginInputPasswordAction.SetPassword -> login(action.password)
    }

    /**
     * Runs on the main thread up to the launch, so ValidationError is visible before this returns.
     */
    private fun login(password: String) {
        // Only emptiness is checked, and the password is not trimmed: "  " goes to the API as
        // typed.
        if (password.isEmpty()) {
            mutableState.value = LoginInputPasswordState.ValidationError
            return
        }
        // Tied to viewModelScope, so clearing the view model cancels a running sign-in. submit()
        // does not check for a sign-in already in progress; from the UI, the Continue button is
        // disabled while Processing.
        viewModelScope.launch {
            mutableState.value = LoginInputPasswordState.Processing
            // Enqueued before the sign-in, so the click is counted whatever the outcome.
            telemetryManager.enqueue(null, TelemetryEvent(TELEMETRY_GROUP, "user.signin.password.clicked"))
            // Any failure becomes Error. isConnectionError is true only for an ApiException whose
            // error is ApiResult.Error.Connection. For example, an unreachable host shows the
            // troubleshoot button, while an ApiException carrying an HTTP error does not.
            mutableState.value = runCatching { loginFlow.login(username, password).toState() }.getOrElse {
                LoginInputPasswordState.Error(it, isConnectionError = (it as? ApiException)?.error is ApiResult.Error.Connection)
            }
            // Success here means LoggedIn only, so NeedChangePassword counts as a failure. The
            // username step counts every non-Error state instead.
            observabilityManager.enqueueResult(METRIC_PASSWORD, mutableState.value is LoginInputPasswordState.LoggedIn)
        }
    }

    /**
     * ChangePassword maps to NeedChangePassword. UserCheckError maps to an Error carrying that
     * error's localized text, which the screen shows in preference to a generic message. Every
     * other setup is converted with this result's sessionId, and a null conversion gives
     * Error(null), which reaches onErrorMessage as null.
     */
    private fun LoginFlow.Result.toState(): LoginInputPasswordState = when (setup) {
        is PostLoginAccountSetup.Result.Need.ChangePassword -> LoginInputPasswordState.NeedChangePassword
        is PostLoginAccountSetup.Result.Error.UserCheckError -> LoginInputPasswordState.Error(null, setup.error.localizedMessage)
        else -> setup.toAuthResult(sessionId)?.let { LoginInputPasswordState.LoggedIn(UserId(it.userId), it) }
            ?: LoginInputPasswordState.Error(null)
    }

    /**
     * Resets to Idle so a handled state is not acted on again. The LaunchedEffect keyed on state
     * re-runs whenever the screen re-enters composition, so a lingering NeedChangePassword would
     * navigate a second time.
     */
    fun onStateHandled() {
        mutableState.value = LoginInputPasswordState.Idle
    }

    /**
     * Changing KEY_USERNAME loses usernames already saved under the old key. The telemetry group
     * and metric name are sent exactly as written.
     */
    private companion object {
        const val KEY_USERNAME = "username"
        const val TELEMETRY_GROUP = "account.any.signin"
        const val METRIC_PASSWORD = "android_core_login_password_total_v1"
    }
}

/** The password step with its [viewModel]: its outcome goes to the navigation callbacks. */
@Composable
fun LoginInputPasswordScreen(
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    onSuccess: (UserId, AuthResult) -> Unit,
    onErrorMessage: (String?) -> Unit,
    onHelp: () -> Unit,
    onNavigateToTwoPass: (AuthResult) -> Unit,
    onNavigateToSecondFactor: (AuthResult) -> Unit,
    onNavigateToChangePassword: () -> Unit,
    onNavigateToForgotPassword: () -> Unit,
    onNavigateToTroubleshoot: () -> Unit,
    onNavigateToExternalNotSupported: () -> Unit,
    onNavigateToSso: () -> Unit,
    viewModel: LoginInputPasswordViewModel
) {
    // Starts from the flow's current value, and each new value recomposes and re-keys the
    // LaunchedEffect below.
    val state by viewModel.state.collectAsState()
    // The change-password callback is wrapped so the view model returns to Idle right after
    // navigating. Focus is ignored here, and both close and back go to onClose.
    LoginInputPasswordScreen(
        username = viewModel.username,
        modifier = modifier,
        onClose = onClose,
        onSuccess = onSuccess,
        onErrorMessage = onErrorMessage,
        onHelp = onHelp,
        onNavigateToTwoPass = onNavigateToTwoPass,
        onNavigateToSecondFactor = onNavigateToSecondFactor,
        onNavigateToChangePassword = { onNavigateToChangePassword(); viewModel.onStateHandled() },
        onNavigateToForgotPassword = onNavigateToForgotPassword,
        onNavigateToTroubleshoot = onNavigateToTroubleshoot,
        onNavigateToExternalNotSupported = onNavigateToExternalNotSupported,
        onNavigateToSso = onNavigateToSso,
        onPasswordInputFocused = {},
        onBackClicked = onClose,
        onAction = { viewModel.submit(it) },
        state = state
    )
}

/** The password step in [state]: a finished sign-in is handed to the callback of its next step. */
@Composable
fun LoginInputPasswordScreen(
    username: String,
    modifier: Modifier = Modifier,
    onClose: () -> Unit,
    onSuccess: (UserId, AuthResult) -> Unit,
    onErrorMessage: (String?) -> Unit,
    onHelp: () -> Unit,
    onNavigateToTwoPass: (AuthResult) -> Unit,
    onNavigateToSecondFactor: (AuthResult) -> Unit,
    onNavigateToChangePassword: () -> Unit,
    onNavigateToForgotPassword: () -> Unit,
    onNavigateToTroubleshoot: () -> Unit,
    onNavigateToExternalNotSupported: () -> Unit,
    onNavigateToSso: () -> Unit,
    onPasswordInputFocused: () -> Unit,
    onBackClicked: () -> Unit,
    onAction: (LoginInputPasswordAction) -> Unit,
    state: LoginInputPasswordState
) {
    // Read during composition because LocalContext.current is a composable read that cannot be
    // done inside the LaunchedEffect coroutine.
    val context = LocalContext.current
    // Re-runs only when state changes by equality, and again whenever this composable enters
    // composition with the same state.
    LaunchedEffect(state) {
        when (state) {
            is LoginInputPasswordState.LoggedIn -> when (state.result.nextStep) {
                // Only the AuthResult is passed on, so the next screen works from the result
                // alone.
                NextStep.TwoPassMode -> onNavigateToTwoPass(state.result)
                NextStep.SecondFactor -> onNavigateToSecondFactor(state.result)
                else -> onSuccess(state.userId, state.result)
            }
            is LoginInputPasswordState.NeedChangePassword -> onNavigateToChangePassword()
            is LoginInputPasswordState.Error -> onErrorMessage(state.message ?: state.error?.let { context.errorMessage(it) })
            else -> Unit
        }
    }
    // Only Processing disables input, so after an Error the user can edit and resubmit straight
    // away.
    LoginInputPasswordScaffold(
        username = username,
        modifier = modifier,
        onCloseClicked = onBackClicked,
        onHelpClicked = onHelp,
        onPasswordInputFocused = onPasswordInputFocused,
        onContinueClicked = onAction,
        onForgotPasswordClicked = onNavigateToForgotPassword,
        onTroubleshootClicked = onNavigateToTroubleshoot,
        protonLogo = R.drawable.core_placeholder_art,
        hasValidationError = state is LoginInputPasswordState.ValidationError,
        isTroubleshootVisible = (state as? LoginInputPasswordState.Error)?.isConnectionError == true,
        isLoading = state is LoginInputPasswordState.Processing
    )
}

@Composable
fun LoginInputPasswordScaffold(
    username: String,
    modifier: Modifier = Modifier,
    onCloseClicked: () -> Unit,
    onHelpClicked: () -> Unit,
    onPasswordInputFocused: () -> Unit,
    onContinueClicked: (LoginInputPasswordAction.SetPassword) -> Unit,
    onForgotPasswordClicked: () -> Unit,
    onTroubleshootClicked: () -> Unit,
    @DrawableRes protonLogo: Int,
    hasValidationError: Boolean,
    isTroubleshootVisible: Boolean,
    isLoading: Boolean
) {
    // The close button goes to onCloseClicked and the info icon to onHelpClicked. Everything else
    // is passed through to the column.
    AuthScaffold(
        title = stringResource(R.string.auth_sign_in),
        onClose = onCloseClicked,
        modifier = modifier,
        actions = {
            IconButton(onClick = onHelpClicked) { Icon(Icons.Filled.Info, contentDescription = stringResource(R.string.auth_help)) }
        }
    ) {
        // No modifier is passed, so the column uses its default Modifier and the caller's modifier
        // applies only to AuthScaffold.
        LoginInputPasswordColumn(
            username, onPasswordInputFocused, onContinueClicked, onForgotPasswordClicked, onTroubleshootClicked,
            protonLogo, hasValidationError = hasValidationError, isTroubleshootVisible = isTroubleshootVisible,
            isLoading = isLoading
        )
    }
}

@Composable
fun LoginInputPasswordColumn(
    username: String,
    onPasswordInputFocused: () -> Unit,
    onContinueClicked: (LoginInputPasswordAction.SetPassword) -> Unit,
    onForgotPasswordClicked: () -> Unit,
    onTroubleshootClicked: () -> Unit,
    @DrawableRes protonLogo: Int,
    modifier: Modifier = Modifier,
    hasValidationError: Boolean,
    isTroubleshootVisible: Boolean,
    isLoading: Boolean
) {
    // The typed password lives only here, kept by rememberSaveable across configuration changes
    // and recreation. The view model sees it only when Continue is clicked.
    var password by rememberSaveable { mutableStateOf("") }
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Image(painterResource(protonLogo), contentDescription = null, modifier = Modifier.height(48.dp))
        Text(username)
        // Disabled while loading. Gaining focus calls onPasswordInputFocused, and the
        // empty-password error text appears only when hasValidationError is true.
        AuthTextField(
            value = password,
            onValueChange = { password = it },
            label = stringResource(R.string.auth_password),
            tag = TAG_LOGIN_PASSWORD,
            isPassword = true,
            enabled = !isLoading,
            modifier = Modifier.onFocusChanged { if (it.isFocused) onPasswordInputFocused() },
            error = stringResource(R.string.auth_password_empty).takeIf { hasValidationError }
        )
        // Sends the text as typed at click time. TAG_LOGIN_CONTINUE is the same tag as the
        // username step's button, so tests tell the two apart by the screen shown.
        Button(
            onClick = { onContinueClicked(LoginInputPasswordAction.SetPassword(password)) },
            enabled = !isLoading,
            modifier = Modifier.fillMaxWidth().testTag(TAG_LOGIN_CONTINUE)
        ) { Text(stringResource(if (isLoading) R.string.auth_signing_in else R.string.auth_sign_in)) }
        // Always visible, unlike the troubleshoot button below.
        TextButton(onClick = onForgotPasswordClicked) { Text(stringResource(R.string.auth_forgot_password)) }
        // True only for an Error caused by an unreachable API.
        if (isTroubleshootVisible) {
            TextButton(onClick = onTroubleshootClicked) { Text(stringResource(R.string.auth_troubleshoot)) }
        }
    }
}

/*
 * The compiled forms of the calls above, as the committed restart lambdas (LoginInputPasswordScreenExternalSynthetic…,
 * LoginInputPasswordScaffoldLambda7) replay them: each draws its composable in [composer]; the compiler's bookkeeping
 * (changed masks, defaults) has no use outside the compiled call.
 */

@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
internal fun loginInputPasswordScreenLambda34(
    modifier: Modifier,
    onClose: () -> Unit,
    onSuccess: (Any?, Any?) -> Unit,
    onErrorMessage: (Any?) -> Unit,
    onHelp: () -> Unit,
    onNavigateToTwoPass: (Any?) -> Unit,
    onNavigateToSecondFactor: (Any?) -> Unit,
    onNavigateToChangePassword: () -> Unit,
    onNavigateToForgotPassword: () -> Unit,
    onNavigateToTroubleshoot: () -> Unit,
    onNavigateToExternalNotSupported: () -> Unit,
    onNavigateToSso: () -> Unit,
    viewModel: LoginInputPasswordViewModel,
    changed: Int,
    changed1: Int,
    defaults: Int,
    composer: Composer,
    force: Int
) {
    // Wraps the stateful screen call in a composable lambda. The Any?-typed callbacks are adapted
    // by small lambdas to the typed parameters, for example onSuccess(userId, result). The lambda
    // is then invoked as a Function2 with the given Composer and force with its lowest bit set.
    val call: @Composable () -> Unit = {
        LoginInputPasswordScreen(
            modifier, onClose, { userId, result -> onSuccess(userId, result) }, { onErrorMessage(it) }, onHelp,
            { onNavigateToTwoPass(it) }, { onNavigateToSecondFactor(it) }, onNavigateToChangePassword,
            onNavigateToForgotPassword, onNavigateToTroubleshoot, onNavigateToExternalNotSupported, onNavigateToSso,
            viewModel
        )
    }
    (call as Function2<Composer, Int, Unit>).invoke(composer, force or 1)
}

/**
 * Runs the stateless screen with the given Composer. The Any?-typed callbacks are wrapped to fit
 * its typed parameters.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
internal fun loginInputPasswordScreenLambda4(
    username: String,
    modifier: Modifier,
    onClose: () -> Unit,
    onSuccess: (Any?, Any?) -> Unit,
    onErrorMessage: (Any?) -> Unit,
    onHelp: () -> Unit,
    onNavigateToTwoPass: (Any?) -> Unit,
    onNavigateToSecondFactor: (Any?) -> Unit,
    onNavigateToChangePassword: () -> Unit,
    onNavigateToForgotPassword: () -> Unit,
    onNavigateToTroubleshoot: () -> Unit,
    onNavigateToExternalNotSupported: () -> Unit,
    onNavigateToSso: () -> Unit,
    onPasswordInputFocused: () -> Unit,
    onBackClicked: () -> Unit,
    onAction: (Any?) -> Unit,
    state: LoginInputPasswordState,
    changed: Int,
    changed1: Int,
    defaults: Int,
    composer: Composer,
    force: Int
) {
    // Arguments follow the stateless screen's parameter order. onAction is adapted so every
    // LoginInputPasswordAction reaches the Any? callback, and the lambda is invoked with force or
    // 1.
    val call: @Composable () -> Unit = {
        LoginInputPasswordScreen(
            username, modifier, onClose, { userId, result -> onSuccess(userId, result) }, { onErrorMessage(it) },
            onHelp, { onNavigateToTwoPass(it) }, { onNavigateToSecondFactor(it) }, onNavigateToChangePassword,
            onNavigateToForgotPassword, onNavigateToTroubleshoot, onNavigateToExternalNotSupported, onNavigateToSso,
            onPasswordInputFocused, onBackClicked, { onAction(it) }, state
        )
    }
    (call as Function2<Composer, Int, Unit>).invoke(composer, force or 1)
}

/**
 * Runs LoginInputPasswordScaffold with the given Composer. The typed callbacks match the
 * scaffold's parameters, so no adapting lambdas are needed.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
internal fun loginInputPasswordScreenLambda21(
    username: String,
    modifier: Modifier,
    onCloseClicked: () -> Unit,
    onHelpClicked: () -> Unit,
    onPasswordInputFocused: () -> Unit,
    onContinueClicked: (LoginInputPasswordAction.SetPassword) -> Unit,
    onForgotPasswordClicked: () -> Unit,
    onTroubleshootClicked: () -> Unit,
    protonLogo: Int,
    hasValidationError: Boolean,
    isTroubleshootVisible: Boolean,
    isLoading: Boolean,
    changed: Int,
    changed1: Int,
    defaults: Int,
    composer: Composer,
    force: Int
) {
    // Positional arguments in the scaffold's exact parameter order, from username to isLoading.
    // Reordering either list would silently swap same-typed callbacks or flags.
    val call: @Composable () -> Unit = {
        LoginInputPasswordScaffold(
            username, modifier, onCloseClicked, onHelpClicked, onPasswordInputFocused, onContinueClicked,
            onForgotPasswordClicked, onTroubleshootClicked, protonLogo, hasValidationError, isTroubleshootVisible, isLoading
        )
    }
    (call as Function2<Composer, Int, Unit>).invoke(composer, force or 1)
}

/** [LoginInputPasswordColumn] as the compiled scaffold content calls it ([modifierDefault]: the defaulted modifier). */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun LoginInputPasswordColumn(
    username: String,
    onPasswordInputFocused: () -> Unit,
    onContinueClicked: (LoginInputPasswordAction.SetPassword) -> Unit,
    onForgotPasswordClicked: () -> Unit,
    onTroubleshootClicked: () -> Unit,
    protonLogo: Int,
    modifierDefault: Int,
    hasValidationError: Boolean,
    isTroubleshootVisible: Boolean,
    isLoading: Boolean,
    composer: Composer,
    changed: Int,
    default: Int
) {
    // The named flag arguments resolve this call to the composable overload, which has the
    // defaulted modifier, not to this function. The lambda is invoked with changed, not force,
    // with its lowest bit set.
    val call: @Composable () -> Unit = {
        LoginInputPasswordColumn(
            username, onPasswordInputFocused, onContinueClicked, onForgotPasswordClicked, onTroubleshootClicked,
            protonLogo, hasValidationError = hasValidationError, isTroubleshootVisible = isTroubleshootVisible,
            isLoading = isLoading
        )
    }
    (call as Function2<Composer, Int, Unit>).invoke(composer, changed or 1)
}

/**
 * Test tag of the password field; UI tests look it up by this string.
 */
const val TAG_LOGIN_PASSWORD = "loginPassword"
