/*
 * Holds the state of the password reset dialog for the user id passed in the saved state. On
 * creation it waits for the first non-null user and moves from Loading to Ready with that user's
 * email. onRequestReset then goes through Processing to ResetRequested or Error, recording the
 * outcome as an observability event.
 */
package me.proton.core.accountrecovery.presentation.compose.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import me.proton.core.accountrecovery.domain.usecase.StartRecovery
import me.proton.core.domain.entity.UserId
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.observability.domain.entity.ObservabilityEvent
import me.proton.core.user.domain.usecase.ObserveUser
import javax.inject.Inject

/** The password reset offer for a user who forgot the password: asks the API to start the reset (account recovery). */
@HiltViewModel
class PasswordResetDialogViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val observeUser: ObserveUser,
    private val startRecovery: StartRecovery,
    private val observabilityManager: ObservabilityManager
) : ViewModel() {

    sealed class State {
        data object Loading : State()
        data class Ready(val email: String?) : State()
        data object Processing : State()
        data object ResetRequested : State()
        data class Error(val message: String?) : State()
    }

    /**
     * Throws IllegalArgumentException with that message when the argument is absent, so creation
     * needs ARG_USER_ID in the saved state.
     */
    val userId = UserId(requireNotNull(savedStateHandle.get<String>(ARG_USER_ID)) { "$ARG_USER_ID is missing." })

    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()

    init {
        // Until a non-null user is emitted, the state stays Loading.
        viewModelScope.launch { mutableState.value = State.Ready(observeUser(userId).filterNotNull().first().email) }
    }

    fun onRequestReset() = viewModelScope.launch {
        mutableState.value = State.Processing
        // Any failure of startRecovery is caught and becomes Error with its message, which may be
        // null.
        val result = runCatching { startRecovery(userId) }
        // The event is enqueued before the final state is set, tagged success or failure from the
        // same result.
        observabilityManager.enqueue(
            ObservabilityEvent("android_core_account_recovery_start_total", mapOf("status" to if (result.isSuccess) "success" else "failure"))
        )
        mutableState.value = result.fold({ State.ResetRequested }, { State.Error(it.message) })
    }

    companion object {
        const val ARG_USER_ID = "arg.userId"
    }
}
