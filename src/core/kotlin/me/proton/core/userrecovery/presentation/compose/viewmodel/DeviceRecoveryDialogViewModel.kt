/*
 * Backs the device recovery dialog. It reads the user id from the saved state, observes that user,
 * and exposes Loading until the first emission, then Recovered with the user's email. Dismissing
 * the dialog enqueues one observability event.
 */
package me.proton.core.userrecovery.presentation.compose.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import me.proton.core.domain.entity.UserId
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.observability.domain.entity.ObservabilityEvent
import me.proton.core.user.domain.usecase.ObserveUser
import javax.inject.Inject

/** The user ([ARG_USER_ID]) whose keys were recovered on this device, for the dialog that tells it. */
@HiltViewModel
class DeviceRecoveryDialogViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    observeUser: ObserveUser,
    private val observabilityManager: ObservabilityManager
) : ViewModel() {

    /**
     * Loading exists only before the user flow first emits; after that, every value is Recovered.
     */
    sealed class State {
        data object Loading : State()
        data class Recovered(val email: String?) : State()
    }

    /**
     * requireNotNull throws when ARG_USER_ID is missing, so the ViewModel can't be built without
     * it. A null user still gives Recovered(null). Eagerly starts collecting in viewModelScope at
     * creation, not when the dialog first collects.
     */
    val state: StateFlow<State> = observeUser(UserId(requireNotNull(savedStateHandle.get<String>(ARG_USER_ID))))
        .map { State.Recovered(it?.email) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, State.Loading)

    /**
     * Each call enqueues one event under this fixed name, so calling it twice counts twice.
     */
    fun onDismiss() = observabilityManager.enqueue(ObservabilityEvent("android_core_device_recovery_dialog_total"))

    /**
     * The key under which the launcher must put the user id string in the saved state.
     */
    companion object {
        const val ARG_USER_ID = "arg.userId"
    }
}
