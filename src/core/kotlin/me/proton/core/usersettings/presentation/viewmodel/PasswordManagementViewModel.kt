package me.proton.core.usersettings.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.proton.core.accountrecovery.domain.IsAccountRecoveryResetEnabled
import me.proton.core.accountrecovery.domain.usecase.ObserveUserRecovery
import me.proton.core.accountrecovery.domain.usecase.ObserveUserRecoverySelfInitiated
import me.proton.core.crypto.common.keystore.KeyStoreCrypto
import me.proton.core.domain.entity.Product
import me.proton.core.domain.entity.UserId
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.observability.domain.entity.ObservabilityEvent
import me.proton.core.user.domain.entity.UserRecovery
import me.proton.core.user.domain.usecase.ObserveUser
import me.proton.core.usersettings.domain.usecase.IsSessionAccountRecoverySettingEnabled
import me.proton.core.usersettings.domain.usecase.ObserveUserSettings
import me.proton.core.usersettings.domain.usecase.PerformResetUserPassword
import me.proton.core.usersettings.domain.usecase.PerformUpdateLoginPassword
import me.proton.core.usersettings.domain.usecase.PerformUpdateUserPassword
import javax.inject.Inject

/**
 * Changes the user's passwords: the login password (with the keys' passphrase in one-password mode), the second
 * (mailbox) password in two-password mode, or, once a password reset passed its grace period on this device, a new
 * password without the current one.
 */
@HiltViewModel
class PasswordManagementViewModel @Inject constructor(
    private val keyStoreCrypto: KeyStoreCrypto,
    private val observeUser: ObserveUser,
    private val observeUserRecovery: ObserveUserRecovery,
    private val observeUserSettings: ObserveUserSettings,
    private val observeUserRecoverySelfInitiated: ObserveUserRecoverySelfInitiated,
    private val performUpdateLoginPassword: PerformUpdateLoginPassword,
    private val performUpdateUserPassword: PerformUpdateUserPassword,
    private val performResetPassword: PerformResetUserPassword,
    private val isAccountRecoveryResetEnabled: IsAccountRecoveryResetEnabled,
    private val observabilityManager: ObservabilityManager,
    private val isSessionAccountRecoverySettingEnabled: IsSessionAccountRecoverySettingEnabled,
    private val product: Product
) : ViewModel() {

    enum class PasswordType { Login, Mailbox, Both }

    sealed class State {
        data object Loading : State()
        data class Idle(
            val twoPasswordMode: Boolean,
            val currentLoginPasswordNeeded: Boolean,
            val canAskForReset: Boolean,
            val recoveryState: UserRecovery.State?
        ) : State()
        data object Processing : State()
        data class Success(val type: PasswordType) : State()
        data class Error(val error: Throwable) : State()
    }

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()

    private var idle: State.Idle? = null
    private var observing: Job? = null

    fun init(userId: UserId) {
        if (observing != null) return
        observing = combine(
            observeUser(userId).filterNotNull(),
            observeUserSettings(userId).filterNotNull(),
            observeUserRecovery(userId),
            observeUserRecoverySelfInitiated(userId)
        ) { _, settings, recovery, selfInitiated ->
            val reset = recovery?.state == UserRecovery.State.Insecure && selfInitiated && isAccountRecoveryResetEnabled(userId)
            State.Idle(
                twoPasswordMode = settings.password.mode == TWO_PASSWORD_MODE,
                currentLoginPasswordNeeded = !reset,
                canAskForReset = !reset && recovery?.state != UserRecovery.State.Grace &&
                    runCatching { isSessionAccountRecoverySettingEnabled(userId) }.getOrDefault(false),
                recoveryState = recovery?.state
            )
        }.onEach { next ->
            idle = next
            if (mutableState.value is State.Loading || mutableState.value is State.Idle) mutableState.value = next
        }.launchIn(viewModelScope)
    }

    /** The login password: in two-password mode only the login; else the keys' passphrase too (or a reset). */
    fun updateLoginPassword(userId: UserId, password: String, newPassword: String, secondFactorCode: String? = null) =
        run(if (idle?.twoPasswordMode == true) PasswordType.Login else PasswordType.Both) {
            val current = idle
            val encryptedNew = keyStoreCrypto.encrypt(newPassword)
            when {
                current?.currentLoginPasswordNeeded == false -> performResetPassword(userId, encryptedNew)
                current?.twoPasswordMode == true ->
                    performUpdateLoginPassword(userId, keyStoreCrypto.encrypt(password), encryptedNew, secondFactorCode)
                else -> performUpdateUserPassword(false, userId, keyStoreCrypto.encrypt(password), encryptedNew, secondFactorCode)
            }
        }

    /** The second password of two-password mode: the keys' passphrase; the login [loginPassword] is proven. */
    fun updateMailboxPassword(userId: UserId, loginPassword: String, newPassword: String, secondFactorCode: String? = null) =
        run(PasswordType.Mailbox) {
            performUpdateUserPassword(true, userId, keyStoreCrypto.encrypt(loginPassword), keyStoreCrypto.encrypt(newPassword), secondFactorCode)
        }

    /** Back to the form after a result was shown. */
    fun onResultShown() {
        idle?.let { mutableState.value = it }
    }

    private fun run(type: PasswordType, block: suspend () -> Any) = viewModelScope.launch {
        mutableState.value = State.Processing
        val result = runCatching { block() }
        observabilityManager.enqueue(
            ObservabilityEvent(
                "android_core_password_change_total",
                mapOf("type" to type.name, "product" to product.name, "status" to if (result.isSuccess) "success" else "failure")
            )
        )
        mutableState.value = result.fold({ State.Success(type) }, { State.Error(it) })
    }

    private companion object {
        const val TWO_PASSWORD_MODE = 2
    }
}
