/*
 * Holds the view models of the sign-in screens and the state they share. Password, single sign-on
 * and credential-less sign-in each create a session, run the matching account set-up, and map its
 * result through toLoginState into a LoginState. Screens collect that state from a StateFlow, and
 * any exception in the chain becomes LoginState.Error. The password and single sign-on flows also
 * record an observability event with success or failure once the outcome is known.
 */
package me.proton.core.auth.presentation.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.proton.core.account.domain.entity.AccountType
import me.proton.core.accountmanager.domain.AccountWorkflowHandler
import me.proton.core.auth.domain.entity.AuthInfo
import me.proton.core.auth.domain.feature.IsCredentialLessEnabled
import me.proton.core.auth.domain.feature.IsSsoEnabled
import me.proton.core.auth.domain.usecase.CreateLoginLessSession
import me.proton.core.auth.domain.usecase.CreateLoginSession
import me.proton.core.auth.domain.usecase.CreateLoginSsoSession
import me.proton.core.auth.domain.usecase.GetAuthInfoSso
import me.proton.core.auth.domain.usecase.PostLoginAccountSetup
import me.proton.core.auth.domain.usecase.PostLoginLessAccountSetup
import me.proton.core.auth.domain.usecase.PostLoginSsoAccountSetup
import me.proton.core.auth.presentation.entity.AuthResult
import me.proton.core.auth.presentation.entity.toAuthResult
import me.proton.core.crypto.common.keystore.KeyStoreCrypto
import me.proton.core.network.domain.session.SessionId
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.observability.domain.entity.ObservabilityEvent
import me.proton.core.telemetry.domain.TelemetryManager
import me.proton.core.telemetry.domain.entity.TelemetryEvent
import javax.inject.Inject

/** Where a sign-in screen stands. */
sealed class LoginState {
    data object Idle : LoginState()
    data object Processing : LoginState()

    /** Signed in: the account is ready, or the next step of sign-in is known. */
    data class Success(val result: AuthResult) : LoginState()

    /** The set-up cannot go on (e.g. the app's user check refused the user); [message] says why, if known. */
    data class AccountSetupFailed(val message: String?) : LoginState()

    /**
     * Any exception thrown while signing in. The password and credential-less models return to
     * Idle from here in onErrorShown.
     */
    data class Error(val error: Throwable) : LoginState()
}

/** The screen's state after a set-up of the session [sessionId]. */
internal fun PostLoginAccountSetup.Result.toLoginState(sessionId: SessionId?): LoginState =
    toAuthResult(sessionId)?.let { LoginState.Success(it) }
    ?: LoginState.AccountSetupFailed((this as? PostLoginAccountSetup.Result.Error.UserCheckError)?.error?.localizedMessage)

/**
 * Enqueues one event under the given name, with a status of success or failure.
 */
internal fun ObservabilityManager.enqueueResult(name: String, success: Boolean) =
    enqueue(ObservabilityEvent(name, mapOf("status" to if (success) "success" else "failure")))

/**
 * Sign-in with username and password (SRP): the session is kept with its account, then the account is set up
 * ([PostLoginAccountSetup]); keys that do not unlock end it again.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val requiredAccountType: AccountType,
    private val savedStateHandle: SavedStateHandle,
    private val accountWorkflow: AccountWorkflowHandler,
    private val createLoginSession: CreateLoginSession,
    private val keyStoreCrypto: KeyStoreCrypto,
    private val postLoginAccountSetup: PostLoginAccountSetup,
    private val isSsoEnabled: IsSsoEnabled,
    private val observabilityManager: ObservabilityManager,
    private val telemetryManager: TelemetryManager
) : ViewModel() {

    private val mutableState = MutableStateFlow<LoginState>(LoginState.Idle)
    val state: StateFlow<LoginState> = mutableState.asStateFlow()

    /** The username last typed (kept if the screen is recreated). */
    var username: String
        get() = savedStateHandle[KEY_USERNAME] ?: ""
        set(value) {
            // Stored in the saved-state handle, so it survives recreation; an absent key reads as
            // an empty string.
            savedStateHandle[KEY_USERNAME] = value
        }

    // Read on each access, so it follows the feature's current value.
    val canSignInWithSso: Boolean get() = isSsoEnabled()

    // The required type defaults to the app's, but a caller may pass another one for this attempt.
    fun startLoginWorkflow(username: String, password: String, requiredAccountType: AccountType = this.requiredAccountType) {
        // Saved as typed, untrimmed; only session creation gets the trimmed form.
        this.username = username
        viewModelScope.launch {
            // Processing is set inside the coroutine, then replaced once by the outcome below.
            mutableState.value = LoginState.Processing
            // Sent with no user, before any outcome is known.
            telemetryManager.enqueue(null, TelemetryEvent(TELEMETRY_GROUP, "user.signin.clicked"))
            mutableState.value = runCatching {
                // The password is encrypted with the key store first, and that same encrypted
                // value goes to both session creation and account set-up.
                val encryptedPassword = keyStoreCrypto.encrypt(password)
                val sessionInfo = createLoginSession(username.trim(), encryptedPassword, requiredAccountType)
                // The session's second-factor, second-password and temporary-password flags are
                // handed on to the set-up together with the user.
                val result = postLoginAccountSetup(
                    userId = sessionInfo.userId,
                    encryptedPassword = encryptedPassword,
                    requiredAccountType = requiredAccountType,
                    isSecondFactorNeeded = sessionInfo.isSecondFactorNeeded,
                    isTwoPassModeNeeded = sessionInfo.isTwoPassModeNeeded,
                    temporaryPassword = sessionInfo.temporaryPassword
                )
                // When the primary key does not unlock, the workflow handler is told about the
                // session before the result is mapped to a state.
                if (result is PostLoginAccountSetup.Result.Error.UnlockPrimaryKeyError) {
                    accountWorkflow.handleUnlockFailed(sessionInfo.sessionId)
                }
                result.toLoginState(sessionInfo.sessionId)
            }.getOrElse { LoginState.Error(it) }
            // Reads the state just written. Only Success counts as success, so both
            // AccountSetupFailed and Error record a failure.
            observabilityManager.enqueueResult(METRIC_LOGIN, mutableState.value is LoginState.Success)
        }
    }

    fun onErrorShown() {
        // Only an Error goes back to Idle; Success and AccountSetupFailed stay as they are.
        if (mutableState.value is LoginState.Error) mutableState.value = LoginState.Idle
    }

    companion object {
        private const val KEY_USERNAME = "username"
        const val TELEMETRY_GROUP = "account.any.signin"
        const val METRIC_LOGIN = "android_core_login_total_v1"
    }
}

/**
 * Sign-in with single sign-on: the challenge of the e-mail's organization opens its identity provider (a web page);
 * the token it redirects to signs in, then the account is set up with this device's secret.
 */
@HiltViewModel
class LoginSsoViewModel @Inject constructor(
    private val requiredAccountType: AccountType,
    private val getAuthInfoSso: GetAuthInfoSso,
    private val createLoginSsoSession: CreateLoginSsoSession,
    private val postLoginSsoAccountSetup: PostLoginSsoAccountSetup,
    private val observabilityManager: ObservabilityManager
) : ViewModel() {

    sealed class State {
        data object Idle : State()
        data object Processing : State()
        /** Open [AuthInfo.Sso.ssoChallengeToken]'s page of the identity provider. */
        data class StartToken(val email: String, val authInfo: AuthInfo.Sso) : State()
        data class Done(val login: LoginState) : State()
    }

    private val mutableState = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = mutableState.asStateFlow()

    /**
     * The e-mail is trimmed both for the lookup and in StartToken.
     */
    fun startLoginWorkflow(email: String) = viewModelScope.launch {
        mutableState.value = State.Processing
        // A failed lookup goes straight to Done with the error and never opens the identity
        // provider.
        mutableState.value = runCatching { State.StartToken(email.trim(), getAuthInfoSso(null, email.trim())) }
            .getOrElse { State.Done(LoginState.Error(it)) }
    }

    /** The identity provider redirected with [token]. */
    fun onIdentityProviderSuccess(email: String, token: String) = viewModelScope.launch {
        // Creates the session from the token, sets up the account and maps the outcome; any
        // exception becomes Error.
        mutableState.value = State.Processing
        val login = runCatching {
            val sessionInfo = createLoginSsoSession(email, token, requiredAccountType)
            postLoginSsoAccountSetup(sessionInfo.userId).toLoginState(sessionInfo.sessionId)
        }.getOrElse { LoginState.Error(it) }
        // The metric is recorded before Done is published.
        observabilityManager.enqueueResult(METRIC_LOGIN_SSO, login is LoginState.Success)
        mutableState.value = State.Done(login)
    }

    /**
     * The identity provider's own failure ends the flow with that error and records no metric.
     */
    fun onIdentityProviderFailure(error: Throwable) {
        mutableState.value = State.Done(LoginState.Error(error))
    }

    fun onErrorShown() {
        // Resets to Idle from any state, not only after an error.
        mutableState.value = State.Idle
    }

    private companion object {
        const val METRIC_LOGIN_SSO = "android_core_login_sso_total_v1"
    }
}

/** The add-account screen: the credential-less welcome when that sign-in is offered, else sign in / sign up. */
@HiltViewModel
class AddAccountViewModel @Inject constructor(
    private val isCredentialLessEnabled: IsCredentialLessEnabled
) : ViewModel() {

    enum class Screen { AddAccount, CredentialLess }

    /**
     * Evaluated on each read, so a change of the feature is seen the next time the screen asks.
     */
    val screen: Screen get() = if (isCredentialLessEnabled()) Screen.CredentialLess else Screen.AddAccount
}

/** Sign-in as a guest: a session of a new credential-less user, set up as a ready account. */
@HiltViewModel
class CredentialLessViewModel @Inject constructor(
    private val createLoginSession: CreateLoginLessSession,
    private val postLoginAccountSetup: PostLoginLessAccountSetup
) : ViewModel() {

    private val mutableState = MutableStateFlow<LoginState>(LoginState.Idle)
    val state: StateFlow<LoginState> = mutableState.asStateFlow()

    /**
     * No metric is recorded here; the outcome is only published as state.
     */
    fun startLoginLessWorkflow() = viewModelScope.launch {
        mutableState.value = LoginState.Processing
        mutableState.value = runCatching {
            val sessionInfo = createLoginSession()
            postLoginAccountSetup(sessionInfo.userId).toLoginState(sessionInfo.sessionId)
        }.getOrElse { LoginState.Error(it) }
    }

    fun onErrorShown() {
        if (mutableState.value is LoginState.Error) mutableState.value = LoginState.Idle
    }
}
