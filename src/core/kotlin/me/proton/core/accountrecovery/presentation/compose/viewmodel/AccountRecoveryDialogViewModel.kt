/*
 * Turns three observed flows for one user (the user, its recovery, and whether the user started
 * the reset) into the dialog's State, and runs the cancellation. combine emits only after each
 * flow has emitted once, so the state stays Loading until then. Once Closed is reached, later
 * emissions are ignored. Cancellation marks the current state as processing and calls
 * CancelRecovery with the keystore-encrypted password. It then records an observability event and,
 * on failure, puts the error message back on the state.
 */
package me.proton.core.accountrecovery.presentation.compose.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.proton.core.accountrecovery.domain.IsAccountRecoveryResetEnabled
import me.proton.core.accountrecovery.domain.usecase.CancelRecovery
import me.proton.core.accountrecovery.domain.usecase.ObserveUserRecovery
import me.proton.core.accountrecovery.domain.usecase.ObserveUserRecoverySelfInitiated
import me.proton.core.crypto.common.keystore.KeyStoreCrypto
import me.proton.core.domain.entity.UserId
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.observability.domain.entity.ObservabilityEvent
import me.proton.core.user.domain.entity.UserRecovery
import me.proton.core.user.domain.usecase.ObserveUser
import me.proton.core.util.android.datetime.Clock
import me.proton.core.util.android.datetime.DateTimeFormat
import javax.inject.Inject

/**
 * The password reset of the user ([ARG_USER_ID]) as the dialog shows it: started (grace period), cancelled, open for a
 * new password, or ended; started or open, it is cancellable with the password.
 */
@HiltViewModel
class AccountRecoveryDialogViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val clock: Clock,
    private val dateTimeFormat: DateTimeFormat,
    observeUser: ObserveUser,
    observeUserRecovery: ObserveUserRecovery,
    observeSelfInitiated: ObserveUserRecoverySelfInitiated,
    private val cancelRecovery: CancelRecovery,
    private val keyStoreCrypto: KeyStoreCrypto,
    private val isAccountRecoveryResetEnabled: IsAccountRecoveryResetEnabled,
    private val observabilityManager: ObservabilityManager
) : ViewModel() {

    /**
     * Closed is final here. Only startAccountRecoveryCancel sets processing and passwordError on
     * the two cancellable states; each new emission rebuilds them with their defaults.
     */
    sealed class State {
        data object Loading : State()
        data object Closed : State()
        sealed class Opened : State() {
            data class GracePeriodStarted(
                val email: String?,
                val endDate: String,
                val remainingHours: Int,
                val selfInitiated: Boolean,
                val processing: Boolean = false,
                val passwordError: String? = null
            ) : Opened()
            data object CancellationHappened : Opened()
            data class PasswordChangePeriodStarted(
                val endDate: String,
                val selfInitiated: Boolean,
                val canReset: Boolean,
                val processing: Boolean = false,
                val passwordError: String? = null
            ) : Opened()
            data object RecoveryEnded : Opened()
        }
    }

    /**
     * Read once at construction; a missing argument throws IllegalArgumentException with this
     * message, so the ViewModel is never created.
     */
    val userId = UserId(requireNotNull(savedStateHandle.get<String>(ARG_USER_ID)) { "$ARG_USER_ID is missing." })

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()

    init {
        // update keeps Closed even when a later emission would open a dialog, so a recovery change
        // after userAcknowledged cannot show again.
        combine(observeUser(userId), observeUserRecovery(userId), observeSelfInitiated(userId)) { user, recovery, self ->
            stateOf(user?.email, recovery, self)
        }.onEach { next ->
            mutableState.update { current -> if (current is State.Closed) current else next }
        }.launchIn(viewModelScope)
    }

    private fun stateOf(email: String?, recovery: UserRecovery?, selfInitiated: Boolean): State {
        val endDate = recovery?.let { dateTimeFormat.format(it.endTime) }.orEmpty()
        return when (recovery?.state) {
            // Whole hours left, rounded down. An endTime 7199 s after now gives 1, and a past
            // endTime is clamped to 0 before dividing.
            UserRecovery.State.Grace -> State.Opened.GracePeriodStarted(
                email, endDate, ((recovery.endTime - clock.currentEpochSeconds()).coerceAtLeast(0) / 3600).toInt(), selfInitiated
            )
            UserRecovery.State.Cancelled -> State.Opened.CancellationHappened
            // canReset is evaluated again on every emission.
            UserRecovery.State.Insecure ->
                State.Opened.PasswordChangePeriodStarted(endDate, selfInitiated, isAccountRecoveryResetEnabled(userId))
            UserRecovery.State.Expired -> State.Opened.RecoveryEnded
            // A missing recovery and State.None both close the dialog.
            UserRecovery.State.None, null -> State.Closed
        }
    }

    /** Cancels the password reset, the current [password] proven; a wrong one is shown on the dialog. */
    fun startAccountRecoveryCancel(password: String) = viewModelScope.launch {
        // Only the two cancellable states go on; any other state returns without calling the API.
        // The previous error is cleared and processing set first, which disables the confirm
        // button.
        mutableState.value = when (val opened = mutableState.value) {
            is State.Opened.GracePeriodStarted -> opened.copy(processing = true, passwordError = null)
            is State.Opened.PasswordChangePeriodStarted -> opened.copy(processing = true, passwordError = null)
            else -> return@launch
        }
        // runCatching turns any error, from encryption or from the call, into a failure result;
        // the password is passed on only keystore-encrypted.
        val result = runCatching { cancelRecovery(keyStoreCrypto.encrypt(password), userId) }
        // One event for each attempt, tagged success or failure.
        observabilityManager.enqueue(
            ObservabilityEvent("android_core_account_recovery_cancel_total", mapOf("status" to if (result.isSuccess) "success" else "failure"))
        )
        // On failure the current state is updated, not the one captured above, so a state that
        // meanwhile became non-cancellable is left alone. On success nothing is set here, and
        // processing stays true until the flows emit a new state.
        result.onFailure { error ->
            mutableState.update { current ->
                when (current) {
                    is State.Opened.GracePeriodStarted -> current.copy(processing = false, passwordError = error.message ?: "")
                    is State.Opened.PasswordChangePeriodStarted -> current.copy(processing = false, passwordError = error.message ?: "")
                    else -> current
                }
            }
        }
    }

    /**
     * The activity finishes on Closed, and the init block never replaces it.
     */
    fun userAcknowledged() {
        mutableState.value = State.Closed
    }

    companion object {
        const val ARG_USER_ID = "arg.userId"
    }
}
