package me.proton.core.auth.presentation.viewmodel.signup

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.proton.core.account.domain.entity.AccountType
import me.proton.core.auth.domain.usecase.PerformLogin
import me.proton.core.auth.domain.usecase.PostLoginAccountSetup
import me.proton.core.auth.domain.usecase.signup.PerformCreateExternalEmailUser
import me.proton.core.auth.domain.usecase.signup.PerformCreateUser
import me.proton.core.auth.domain.usecase.signup.SetCreateAccountSuccess
import me.proton.core.auth.domain.usecase.signup.SignupChallengeConfig
import me.proton.core.auth.presentation.entity.AuthResult
import me.proton.core.auth.presentation.entity.toAuthResult
import me.proton.core.challenge.domain.ChallengeManager
import me.proton.core.crypto.common.keystore.EncryptedString
import me.proton.core.crypto.common.keystore.KeyStoreCrypto
import me.proton.core.humanverification.domain.HumanVerificationExternalInput
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.observability.domain.entity.ObservabilityEvent
import me.proton.core.payment.presentation.PaymentsOrchestrator
import me.proton.core.plan.domain.usecase.CanUpgrade
import me.proton.core.plan.presentation.PlansOrchestrator
import me.proton.core.telemetry.domain.TelemetryManager
import me.proton.core.telemetry.domain.entity.TelemetryEvent
import javax.inject.Inject

/**
 * The sign-up, across its screens: the address (a username on a domain, or an e-mail the user has), the password and
 * the recovery method; then the user is created (the API may ask for a human verification first), signed in, given its
 * first keys and set up as a ready account. What the user gave is kept if the screens are recreated.
 */
@HiltViewModel
class SignupViewModel @Inject constructor(
    private val humanVerificationExternalInput: HumanVerificationExternalInput,
    private val performCreateUser: PerformCreateUser,
    private val performCreateExternalEmailUser: PerformCreateExternalEmailUser,
    private val setCreateAccountSuccess: SetCreateAccountSuccess,
    private val keyStoreCrypto: KeyStoreCrypto,
    private val plansOrchestrator: PlansOrchestrator,
    private val paymentsOrchestrator: PaymentsOrchestrator,
    private val performLogin: PerformLogin,
    private val challengeManager: ChallengeManager,
    val challengeConfig: SignupChallengeConfig,
    private val observabilityManager: ObservabilityManager,
    private val canUpgradeToPaid: CanUpgrade,
    private val telemetryManager: TelemetryManager,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The screen's view of the create-user workflow. Only an Error goes back to Idle, through
     * onErrorShown. Success and AccountSetupFailed stay until the next workflow.
     */
    sealed class State {
        data object Idle : State()
        data object CreateUserProcessing : State()
        data class Success(val result: AuthResult) : State()
        /** The user was created but its set-up could not end (e.g. the app's user check); [message] says why. */
        data class AccountSetupFailed(val message: String?) : State()
        data class Error(val error: Throwable) : State()
    }

    /** How the user recovers the account: an e-mail or a phone number. */
    sealed class RecoveryMethod {
        abstract val destination: String

        data class Email(override val destination: String) : RecoveryMethod()
        data class Phone(override val destination: String) : RecoveryMethod()
    }

    /**
     * Starts Idle. Only startCreateUserWorkflow and onErrorShown change it.
     */
    private val mutableState = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = mutableState.asStateFlow()

    /** The address the account gets: [AccountType.External] for an e-mail the user has. */
    var currentAccountType: AccountType
        get() = savedStateHandle[KEY_ACCOUNT_TYPE] ?: AccountType.Internal
        set(value) = savedStateHandle.set(KEY_ACCOUNT_TYPE, value)

    val username: String? get() = savedStateHandle[KEY_USERNAME]

    val domain: String? get() = savedStateHandle[KEY_DOMAIN]

    val externalEmail: String? get() = savedStateHandle[KEY_EXTERNAL_EMAIL]

    /**
     * The saved state holds only the key-store ciphertext, because setPassword encrypts before
     * storing. The plain password is never kept here.
     */
    private val password: EncryptedString? get() = savedStateHandle[KEY_PASSWORD]

    /**
     * Held in memory only, unlike the values above. Each set also updates the e-mail offered to
     * the human verification, and clears it when the method is a phone or null.
     */
    var recoveryMethod: RecoveryMethod? = null
        private set(value) {
            field = value
            humanVerificationExternalInput.recoveryEmail = (value as? RecoveryMethod.Email)?.destination
        }

    val hasPassword: Boolean get() = password != null

    /** A username (on [domain]; none: a username-only account). */
    fun setUsername(username: String, domain: String? = null) {
        // The domain is written even when null, so a domain from an earlier call does not linger.
        savedStateHandle[KEY_USERNAME] = username
        savedStateHandle[KEY_DOMAIN] = domain
        currentAccountType = if (domain == null) AccountType.Username else AccountType.Internal
    }

    fun setExternalEmail(email: String) {
        savedStateHandle[KEY_EXTERNAL_EMAIL] = email
        // Username and domain are left as they are. The account type alone decides which address
        // the workflow uses.
        currentAccountType = AccountType.External
    }

    /** Kept encrypted (device key store) until the account is created. */
    fun setPassword(password: String) {
        savedStateHandle[KEY_PASSWORD] = keyStoreCrypto.encrypt(password)
    }

    /** The recovery method (null: none); its e-mail is offered to a human verification. */
    fun chooseRecoveryMethod(method: RecoveryMethod?) {
        recoveryMethod = method
    }

    /** Creates the user, signs it in and sets it up as an account of [requiredAccountType]. */
    fun startCreateUserWorkflow(requiredAccountType: AccountType) = viewModelScope.launch {
        // Precondition: setPassword was called. This is checked before any state change or
        // telemetry, so a missing password leaves the state untouched.
        val password = requireNotNull(password) { "No password set." }
        mutableState.value = State.CreateUserProcessing
        telemetryManager.enqueue(null, TelemetryEvent(TELEMETRY_GROUP, "user.signup.clicked"))
        mutableState.value = runCatching {
            // Frames that were never recorded (no input reported under that name) are dropped, not
            // sent as empty.
            val frames = challengeConfig.flowFrames.mapNotNull {
                challengeManager.getFrameByFlowAndFrameName(challengeConfig.flowName, it)
            }
            // External uses the e-mail as the login name. Every other type uses the username, with
            // domain null for a username-only account.
            val loginName = when (currentAccountType) {
                AccountType.External -> requireNotNull(externalEmail).also { performCreateExternalEmailUser(it, password, frames) }
                else -> requireNotNull(username).also {
                    val recovery = recoveryMethod
                    performCreateUser(
                        it, domain, password,
                        (recovery as? RecoveryMethod.Email)?.destination,
                        (recovery as? RecoveryMethod.Phone)?.destination,
                        frames
                    )
                }
            }
            // Cleared only after the user is created. A failed creation keeps the recorded frames
            // for a retry.
            challengeManager.resetFlow(challengeConfig.flowName)
            // Signs in with the same name and password that were just used to create the user.
            val sessionInfo = performLogin(loginName, password)
            val result = setCreateAccountSuccess(sessionInfo, password, requiredAccountType, domain)
            // A set-up result with no AuthResult becomes AccountSetupFailed. Its message is set
            // only for a user-check error and is null otherwise.
            result.toAuthResult(sessionInfo.sessionId)?.let { State.Success(it) } ?: State.AccountSetupFailed(
                (result as? PostLoginAccountSetup.Result.Error.UserCheckError)?.error?.localizedMessage
            )
        }.getOrElse { State.Error(it) }
        // Read from the state just set, so AccountSetupFailed counts as a failure, like Error.
        val status = if (mutableState.value is State.Success) "success" else "failure"
        observabilityManager.enqueue(ObservabilityEvent(METRIC_SIGNUP, mapOf("status" to status, "type" to currentAccountType.name)))
    }

    fun onErrorShown() {
        // Only an Error is reset, so a Success or AccountSetupFailed that is observed late is not
        // lost.
        if (mutableState.value is State.Error) mutableState.value = State.Idle
    }

    private companion object {
        const val KEY_ACCOUNT_TYPE = "accountType"
        const val KEY_USERNAME = "username"
        const val KEY_DOMAIN = "domain"
        const val KEY_EXTERNAL_EMAIL = "externalEmail"
        const val KEY_PASSWORD = "password"
        const val TELEMETRY_GROUP = "account.any.signup"
        const val METRIC_SIGNUP = "android_core_signup_accountCreation_total_v1"
    }
}
