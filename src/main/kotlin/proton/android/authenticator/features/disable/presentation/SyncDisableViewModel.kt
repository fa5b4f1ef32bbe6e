/*
 * Runs the three steps of turning sync off in order and exposes their progress and outcome as one
 * state. The loading flag and the pending event are separate flows combined into SyncDisableState,
 * so the screen can show loading and react once to the result. Each step runs only if the one
 * before it succeeded, and any failure yields the same DisableSync error.
 */
package proton.android.authenticator.features.disable.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import proton.android.authenticator.business.settings.domain.Settings
import proton.android.authenticator.features.shared.entries.usecases.UnsyncEntriesUseCase
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase
import proton.android.authenticator.features.shared.usecases.settings.UpdateSettingsUseCase
import proton.android.authenticator.features.shared.users.usecases.DeleteUserUseCase
import proton.android.authenticator.features.sync.shared.SyncErrorType
import proton.android.authenticator.shared.common.domain.answers.Answer

/**
 * Turns sync off: the entries stay on the device only, sync is off in the settings and the user is signed out and
 * removed from the device.
 */
@HiltViewModel
internal class SyncDisableViewModel @Inject constructor(
    private val deleteUserUseCase: DeleteUserUseCase,
    private val observeSettingsUseCase: ObserveSettingsUseCase,
    private val unsyncEntriesUseCase: UnsyncEntriesUseCase,
    private val updateSettingsUseCase: UpdateSettingsUseCase
) : ViewModel() {

    private val isLoadingFlow = MutableStateFlow(value = false)

    private val eventFlow = MutableStateFlow<SyncDisableEvent>(SyncDisableEvent.Idle)

    internal val stateFlow: StateFlow<SyncDisableState> = combine(isLoadingFlow, eventFlow, ::SyncDisableState)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5_000),
            initialValue = SyncDisableState(isLoading = false, event = SyncDisableEvent.Idle)
        )

    internal fun onDisableSync() {
        viewModelScope.launch {
            isLoadingFlow.value = true

            // Falls back to the default settings when none are stored yet, so sync can still be
            // marked off.
            val settings = observeSettingsUseCase().first() ?: Settings.Default
            // The && chain short-circuits: if unsyncing fails, the settings and the user are left
            // alone, and if the settings write fails, the user is not deleted. Steps that already
            // succeeded are not rolled back.
            val isDisabled = unsyncEntriesUseCase() is Answer.Success &&
                updateSettingsUseCase(settings.copy(isSyncEnabled = false)) is Answer.Success &&
                deleteUserUseCase() is Answer.Success

            eventFlow.value = if (isDisabled) {
                SyncDisableEvent.OnSyncDisabled
            } else {
                SyncDisableEvent.OnSyncError(SyncErrorType.DisableSync)
            }
            // Cleared only after the event is set, so the dialog keeps showing loading until the
            // outcome is known.
            isLoadingFlow.value = false
        }
    }

    internal fun onConsumeEvent(event: SyncDisableEvent) {
        // Clears only the event the screen handled; a newer event raised in between stays pending.
        eventFlow.update { currentEvent -> if (currentEvent == event) SyncDisableEvent.Idle else currentEvent }
    }

}
