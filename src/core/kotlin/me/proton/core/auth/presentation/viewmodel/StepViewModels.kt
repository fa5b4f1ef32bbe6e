package me.proton.core.auth.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import me.proton.core.account.domain.entity.Account
import me.proton.core.account.domain.entity.AccountType
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.accountmanager.domain.AccountWorkflowHandler
import me.proton.core.auth.domain.entity.SecondFactorProof
import me.proton.core.auth.domain.feature.IsFido2Enabled
import me.proton.core.auth.domain.usecase.AccountAvailability
import me.proton.core.auth.domain.usecase.PerformSecondFactor
import me.proton.core.auth.domain.usecase.PostLoginAccountSetup
import me.proton.core.crypto.common.keystore.KeyStoreCrypto
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.ApiException
import me.proton.core.network.domain.ApiResult
import me.proton.core.network.domain.ResponseCodes
import me.proton.core.network.domain.session.SessionId
import me.proton.core.network.domain.session.SessionProvider
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.usersettings.domain.usecase.SetupUsername
import javax.inject.Inject

/** The account of [userId] as sign-in left it (its session details), or an error. */
private suspend fun AccountManager.requireAccount(userId: UserId): Account =
    requireNotNull(getAccount(userId).first()) { "No account for $userId." }

/**
 * The second factor: the one-time code of the user's authenticator app (or a recovery code) is sent for the session;
 * then the account is set up. A code the API refuses can be typed again; a session the API ended signs out.
 */
@HiltViewModel
class SecondFactorViewModel @Inject constructor(
    private val accountWorkflowHandler: AccountWorkflowHandler,
    private val performSecondFactor: PerformSecondFactor,
    private val postLoginAccountSetup: PostLoginAccountSetup,
    private val sessionProvider: SessionProvider,
    private val accountManager: AccountManager,
    private val isFido2Enabled: IsFido2Enabled,
    private val observabilityManager: ObservabilityManager
) : ViewModel() {

    private val mutableState = MutableStateFlow<LoginState>(LoginState.Idle)
    val state: StateFlow<LoginState> = mutableState.asStateFlow()

    fun isSecurityKeyAvailable(userId: UserId): Boolean = isFido2Enabled(userId)

    fun startSecondFactorFlow(userId: UserId, code: String) = viewModelScope.launch {
        mutableState.value = LoginState.Processing
        // The session id is read outside runCatching so the failure branch can still end that
        // session.
        val sessionId = sessionProvider.getSessionId(userId)
        mutableState.value = runCatching {
            // Without a session this fails, and nothing is signed out because sessionId is null.
            requireNotNull(sessionId) { "No session for $userId." }
            val account = accountManager.requireAccount(userId)
            // Details may be null. The set-up then gets no password, the Internal type and no
            // two-pass mode.
            val details = account.details.session
            // The code is trimmed, so pasted spaces are not sent.
            val scopes = performSecondFactor(sessionId, SecondFactorProof.SecondFactorCode(code.trim())).scopes
            // The granted scopes are recorded for the session before set-up, which needs them.
            accountWorkflowHandler.handleSecondFactorSuccess(sessionId, scopes)
            // The second factor was just passed, so it is not asked again, and a temporary
            // password is not asked either.
            postLoginAccountSetup(
                userId = userId,
                encryptedPassword = details?.password,
                requiredAccountType = details?.requiredAccountType ?: AccountType.Internal,
                isSecondFactorNeeded = false,
                isTwoPassModeNeeded = details?.twoPassModeEnabled ?: false,
                temporaryPassword = false
            ).also { if (it is PostLoginAccountSetup.Result.Error.UnlockPrimaryKeyError) accountWorkflowHandler.handleUnlockFailed(sessionId) }
                .toLoginState(sessionId)
        }.getOrElse { error ->
            if (sessionId != null && error.endsSession()) accountWorkflowHandler.handleSecondFactorFailed(sessionId)
            // Only an HTTP 401 ends the session. Other refusals, such as a wrong code, keep it so
            // the code can be typed again.
            LoginState.Error(error)
        }
        observabilityManager.enqueueResult(METRIC_SECOND_FACTOR, mutableState.value is LoginState.Success)
    }

    /** The user left: the account (not set up) is signed out. */
    fun stopSecondFactorFlow(userId: UserId) = viewModelScope.launch {
        // If no session remains, there is nothing to sign out.
        sessionProvider.getSessionId(userId)?.let { accountWorkflowHandler.handleSecondFactorFailed(it) }
    }

    fun onErrorShown() {
        if (mutableState.value is LoginState.Error) mutableState.value = LoginState.Idle
    }

    /** The API ended the session (e.g. too many wrong codes): no code can be given for it any more. */
    private fun Throwable.endsSession(): Boolean {
        // Anything that is not an HTTP ApiException is not taken as ending the session.
        val error = (this as? ApiException)?.error as? ApiResult.Error.Http ?: return false
        return error.httpCode == ResponseCodes.HTTP_UNAUTHORIZED
    }

    private companion object {
        const val METRIC_SECOND_FACTOR = "android_core_login_second_factor_total_v1"
    }
}

/**
 * The second (mailbox) password unlocks the keys; then the account is set up. A wrong password can be typed again;
 * leaving signs the account out.
 */
@HiltViewModel
class TwoPassModeViewModel @Inject constructor(
    private val accountWorkflow: AccountWorkflowHandler,
    private val keyStoreCrypto: KeyStoreCrypto,
    private val postLoginAccountSetup: PostLoginAccountSetup
) : ViewModel() {

    private val mutableState = MutableStateFlow<LoginState>(LoginState.Idle)
    val state: StateFlow<LoginState> = mutableState.asStateFlow()

    fun tryUnlockUser(userId: UserId, sessionId: SessionId, mailboxPassword: String, requiredAccountType: AccountType) =
        viewModelScope.launch {
            mutableState.value = LoginState.Processing
            // The mailbox password is encrypted and given to the set-up as its password.
            mutableState.value = runCatching {
                val result = postLoginAccountSetup(
                    userId = userId,
                    encryptedPassword = keyStoreCrypto.encrypt(mailboxPassword),
                    requiredAccountType = requiredAccountType,
                    isSecondFactorNeeded = false,
                    isTwoPassModeNeeded = false,
                    temporaryPassword = false,
                    onSetupSuccess = { accountWorkflow.handleTwoPassModeSuccess(sessionId) }
                )
                // Unlike password sign-in, keys that do not unlock keep the session. The failure
                // shows as WrongPassword so the password can be typed again.
                if (result is PostLoginAccountSetup.Result.Error.UnlockPrimaryKeyError) LoginState.Error(WrongPassword())
                else result.toLoginState(sessionId)
            }.getOrElse { LoginState.Error(it) }
        }

    /** The user left: the account is signed out. */
    fun stopTwoPassModeFlow(sessionId: SessionId) = viewModelScope.launch {
        accountWorkflow.handleTwoPassModeFailed(sessionId)
    }

    fun onErrorShown() {
        if (mutableState.value is LoginState.Error) mutableState.value = LoginState.Idle
    }

    /** The mailbox password does not unlock the keys. */
    class WrongPassword : Exception()
}

/**
 * A user without the address the app needs (a username of the vendor's mail) picks its username on one of the
 * available domains; the address and its key are then set up with the account.
 */
@HiltViewModel
class ChooseAddressViewModel @Inject constructor(
    private val accountWorkflow: AccountWorkflowHandler,
    private val accountAvailability: AccountAvailability,
    private val observabilityManager: ObservabilityManager,
    private val postLoginAccountSetup: PostLoginAccountSetup,
    private val setupUsername: SetupUsername
) : ViewModel() {

    sealed class State {
        data object Loading : State()
        data class Ready(val domains: List<String>) : State()
        data object Processing : State()
        data class Done(val login: LoginState) : State()
        data class Error(val error: Throwable, val domains: List<String>) : State()
    }

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()
    /**
     * These are kept so an Error after loading still shows the domain list.
     */
    private var domains: List<String> = emptyList()

    fun load(userId: UserId) = viewModelScope.launch {
        // A failed load shows no domains and leaves the kept ones unchanged.
        mutableState.value = runCatching { accountAvailability.getDomains(userId) }
            .onSuccess { domains = it }
            .fold({ State.Ready(it) }, { State.Error(it, emptyList()) })
    }

    fun setUsername(userId: UserId, username: String, domain: String) = viewModelScope.launch {
        mutableState.value = State.Processing
        mutableState.value = runCatching {
            // An unavailable username throws here, so setupUsername and the set-up are never
            // reached.
            accountAvailability.checkUsername(userId, username)
            setupUsername(userId, username)
            val result = postLoginAccountSetup(
                userId = userId,
                encryptedPassword = null,
                requiredAccountType = AccountType.Internal,
                isSecondFactorNeeded = false,
                isTwoPassModeNeeded = false,
                temporaryPassword = false,
                internalAddressDomain = domain
            )
            // There is no session id here, so the result carries none.
            State.Done(result.toLoginState(null))
        }.getOrElse { State.Error(it, domains) }
        // Only Done with a Success counts; an Error, or Done with AccountSetupFailed, counts as
        // failure.
        observabilityManager.enqueueResult(METRIC_CHOOSE_ADDRESS, (mutableState.value as? State.Done)?.login is LoginState.Success)
    }

    /** The user left: the account, without the address it needs, is signed out. */
    fun stop(userId: UserId) = viewModelScope.launch { accountWorkflow.handleAccountDisabled(userId) }

    private companion object {
        const val METRIC_CHOOSE_ADDRESS = "android_core_login_choose_address_total_v1"
    }
}
