/*
 * Backs two dialogs that ask the user again for credentials. One takes the password again to gain
 * the locked or password scope a call lacks. The other lists the second-factor methods a settings
 * action can accept. Each loads a SecondFactorMethods value and exposes it through a StateFlow.
 * The confirm dialog then unlocks with the password and an optional code and reports the outcome
 * to MissingScopeListener.
 */
package me.proton.core.auth.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.auth.domain.entity.SecondFactor
import me.proton.core.auth.domain.entity.SecondFactorMethod
import me.proton.core.auth.domain.feature.IsFido2Enabled
import me.proton.core.auth.domain.usecase.GetAuthInfoSrp
import me.proton.core.auth.domain.usecase.scopes.ObtainLockedScope
import me.proton.core.auth.domain.usecase.scopes.ObtainPasswordScope
import me.proton.core.crypto.common.keystore.KeyStoreCrypto
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.scopes.MissingScopeListener
import me.proton.core.network.domain.scopes.Scope
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.usersettings.domain.entity.TwoFASetting
import me.proton.core.usersettings.domain.usecase.GetUserSettings
import javax.inject.Inject

/** Which second factors the user can give (none: only the password is asked). */
data class SecondFactorMethods(val totp: Boolean, val securityKey: Boolean) {
    /**
     * True if at least one method is available; false means only the password is asked.
     */
    val any: Boolean get() = totp || securityKey
}

/**
 * Asks the password again for a scope a call lacks (`locked`, or `password` with the second factor when enabled); the
 * waiting call goes on once the API granted it, or fails when the user cancels.
 */
@HiltViewModel
class ConfirmPasswordDialogViewModel @Inject constructor(
    private val accountManager: AccountManager,
    private val keyStoreCrypto: KeyStoreCrypto,
    private val getAuthInfoSrp: GetAuthInfoSrp,
    private val isFido2Enabled: IsFido2Enabled,
    private val obtainLockedScope: ObtainLockedScope,
    private val obtainPasswordScope: ObtainPasswordScope,
    private val missingScopeListener: MissingScopeListener,
    private val observabilityManager: ObservabilityManager
) : ViewModel() {

    sealed class State {
        data object Loading : State()
        data class Ready(val secondFactor: SecondFactorMethods) : State()
        data object Processing : State()
        data object Granted : State()
        data class Error(val error: Throwable, val secondFactor: SecondFactorMethods) : State()
    }

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()
    /**
     * The last methods loaded, starting with none. They are kept so that a later Error still tells
     * the dialog which inputs to show.
     */
    private var methods = SecondFactorMethods(totp = false, securityKey = false)

    /** The second factor is asked only for the `password` scope of a user who has one. */
    fun load(userId: UserId, scope: Scope) = viewModelScope.launch {
        // For any scope other than PASSWORD the previous methods are reused without a network
        // call, so the locked scope shows no second-factor input.
        mutableState.value = runCatching {
            methods = if (scope == Scope.PASSWORD) {
                // A missing account throws here and ends as Error.
                val account = requireNotNull(accountManager.getAccount(userId).first()) { "No account for $userId." }
                // Sign-in info is asked for with the username, or the e-mail when there is none,
                // or an empty string when neither exists.
                val factor = getAuthInfoSrp(account.sessionId, account.username ?: account.email.orEmpty()).secondFactor
                val enabled = (factor as? SecondFactor.Enabled)?.supportedMethods.orEmpty()
                // A security key needs both the authenticator method on the account and the FIDO2
                // feature for this user; TOTP needs only its method.
                SecondFactorMethods(
                    totp = SecondFactorMethod.Totp in enabled,
                    securityKey = SecondFactorMethod.Authenticator in enabled && isFido2Enabled(userId)
                )
            } else methods
            State.Ready(methods)
        }.getOrElse { State.Error(it, methods) }
    }

    fun unlock(userId: UserId, scope: Scope, password: String, secondFactorCode: String?) = viewModelScope.launch {
        mutableState.value = State.Processing
        mutableState.value = runCatching {
            val account = requireNotNull(accountManager.getAccount(userId).first()) { "No account for $userId." }
            val username = account.username ?: account.email.orEmpty()
            // The password is encrypted with the key store before either scope use case sees it.
            val encrypted = keyStoreCrypto.encrypt(password)
            val granted = when (scope) {
                Scope.LOCKED -> obtainLockedScope(userId, username, encrypted)
                // A blank code is sent as null, so an empty field counts as no second factor.
                Scope.PASSWORD -> obtainPasswordScope(userId, username, encrypted, secondFactorCode?.takeIf { it.isNotBlank() })
            }
            // A refusal is turned into an exception, so it ends in Error like any other failure.
            check(granted) { "The scope was not granted." }
            // The listener hears of success only after the scope was granted.
            missingScopeListener.onMissingScopeSuccess(scope)
            State.Granted
        }.getOrElse { State.Error(it, methods) }
        // Only Granted counts as success for the metric.
        observabilityManager.enqueueResult(METRIC_CONFIRM_PASSWORD, mutableState.value is State.Granted)
    }

    /** The user cancelled: the waiting call fails. */
    fun cancel(scope: Scope) = viewModelScope.launch { missingScopeListener.onMissingScopeFailure(scope) }

    private companion object {
        const val METRIC_CONFIRM_PASSWORD = "android_core_confirm_password_total_v1"
    }
}

/** Asks a second factor code for an action of the user's settings; which methods it offers come from its settings. */
@HiltViewModel
class TwoFAInputDialogViewModel @Inject constructor(
    private val accountManager: AccountManager,
    private val getAuthInfoSrp: GetAuthInfoSrp,
    private val getUserSettings: GetUserSettings,
    private val isFido2Enabled: IsFido2Enabled,
    private val observabilityManager: ObservabilityManager
) : ViewModel() {

    sealed class State {
        data object Loading : State()
        data class Ready(val methods: SecondFactorMethods) : State()
        data class Error(val error: Throwable) : State()
    }

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()

    fun load(userId: UserId) = viewModelScope.launch {
        mutableState.value = runCatching {
            // A null twoFA setting counts as 0, so no method is offered.
            val enabled = getUserSettings(userId, refresh = true).twoFA?.enabled ?: 0
            // The enabled value is a bit set, and a method is on when its bit is set. A security
            // key also needs the FIDO2 feature and a challenge that offers it. Because && stops
            // early, sign-in info is fetched only when both the bit and the feature are on. For
            // example, enabled equal to TOTP alone gives totp true and securityKey false.
            val securityKey = enabled and TwoFASetting.FIDO2 != 0 && isFido2Enabled(userId) && hasSecurityKeyChallenge(userId)
            State.Ready(SecondFactorMethods(totp = enabled and TwoFASetting.TOTP != 0, securityKey = securityKey))
        }.getOrElse { State.Error(it) }
        // Ready counts as success and Error as failure.
        observabilityManager.enqueueResult(METRIC_TWO_FA_INPUT, mutableState.value is State.Ready)
    }

    /** The API's sign-in challenge of the user offers security keys (it carries their options). */
    private suspend fun hasSecurityKeyChallenge(userId: UserId): Boolean {
        // No account means no security key, not an error.
        val account = accountManager.getAccount(userId).first() ?: return false
        val factor = getAuthInfoSrp(account.sessionId, account.username ?: account.email.orEmpty()).secondFactor
        // True only when the second factor is enabled and its methods include the authenticator; a
        // disabled factor gives false.
        return (factor as? SecondFactor.Enabled)?.supportedMethods?.contains(SecondFactorMethod.Authenticator) == true
    }

    private companion object {
        const val METRIC_TWO_FA_INPUT = "android_core_two_fa_input_total_v1"
    }
}
