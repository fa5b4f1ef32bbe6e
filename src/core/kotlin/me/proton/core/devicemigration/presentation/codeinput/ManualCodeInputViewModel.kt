/*
 * Turns a typed migration code into a pushed session fork. onSubmit decodes the code and reports
 * InvalidCode if it does not parse. Otherwise it pushes the fork for the user named in the
 * activity's argument and ends in SignedInSuccessfully or in Error with a user-facing message.
 * Every submission records one success or failure count.
 */
package me.proton.core.devicemigration.presentation.codeinput

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.proton.core.devicemigration.domain.usecase.DecodeEdmCode
import me.proton.core.devicemigration.domain.usecase.PushEdmSessionFork
import me.proton.core.devicemigration.presentation.DeviceMigrationActivity
import me.proton.core.domain.arch.ErrorMessageContext
import me.proton.core.domain.entity.UserId
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.observability.domain.entity.ObservabilityEvent

/** The other device's code, typed instead of scanned. */
@HiltViewModel
class ManualCodeInputViewModel @Inject constructor(
    private val decodeEdmCode: DecodeEdmCode,
    private val errorMessageContext: ErrorMessageContext,
    private val observabilityManager: ObservabilityManager,
    private val pushEdmSessionFork: PushEdmSessionFork,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    sealed interface State {
        data object Idle : State
        data object Loading : State
        data object InvalidCode : State
        data class SignedInSuccessfully(val userId: UserId) : State
        data class Error(val message: String?) : State
    }

    /**
     * Read once from the intent extras through SavedStateHandle; construction throws if
     * ARG_USER_ID is missing.
     */
    private val userId = UserId(requireNotNull(savedStateHandle.get<String>(DeviceMigrationActivity.ARG_USER_ID)))
    private val mutableState = MutableStateFlow<State>(State.Idle)
    val state = mutableState.asStateFlow()

    /**
     * Each call starts its own coroutine in viewModelScope, which is cancelled when the view model
     * is cleared.
     */
    fun onSubmit(code: String) = viewModelScope.launch {
        mutableState.value = State.Loading
        val params = decodeEdmCode(code)
        mutableState.value = when (params) {
            null -> State.InvalidCode
            else -> runCatching { pushEdmSessionFork(userId, params) }.fold(
                onSuccess = { State.SignedInSuccessfully(userId) },
                onFailure = { State.Error(errorMessageContext.getUserMessage(it)) }
            )
        }
        // InvalidCode and Error both count as failure; for example, a code with three parts gives
        // InvalidCode and the status failure.
        val status = if (mutableState.value is State.SignedInSuccessfully) "success" else "failure"
        observabilityManager.enqueue(ObservabilityEvent("android_core_edm_manual_code_total", mapOf("status" to status)))
    }
}
