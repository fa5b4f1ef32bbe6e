/*
 * Waits for the first signed-in user, then turns sync on in steps that each run only if the one
 * before succeeded: make sure a key exists, sync the current entries, and save the settings with
 * sync enabled. Progress and outcome live in two mutable flows that are combined into the screen
 * state. The screen acts on each event and then hands it back through onConsumeEvent, which resets
 * it to Idle.
 */
package proton.android.authenticator.features.sync.master.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.proton.core.network.domain.ApiException
import proton.android.authenticator.business.settings.domain.Settings
import proton.android.authenticator.features.shared.entries.usecases.ObserveEntryModelsUseCase
import proton.android.authenticator.features.shared.entries.usecases.SyncEntriesModelsUseCase
import proton.android.authenticator.features.shared.keys.usecases.CreateKeyUseCase
import proton.android.authenticator.features.shared.keys.usecases.GetKeyUseCase
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase
import proton.android.authenticator.features.shared.usecases.settings.UpdateSettingsUseCase
import proton.android.authenticator.features.shared.users.usecases.ObserveUserUseCase
import proton.android.authenticator.features.sync.shared.SyncErrorType
import proton.android.authenticator.shared.common.domain.answers.Answer

/**
 * Sign-in and sign-up run outside this screen; once either ends with a signed-in user, sync is turned on: the user
 * gets an entry key (unless it has one), the entries are synced, and only then is sync on in the settings.
 */
@HiltViewModel
internal class SyncMasterViewModel @Inject constructor(
    private val observeUserUseCase: ObserveUserUseCase,
    private val getKeyUseCase: GetKeyUseCase,
    private val createKeyUseCase: CreateKeyUseCase,
    private val observeEntryModelsUseCase: ObserveEntryModelsUseCase,
    private val syncEntriesModelsUseCase: SyncEntriesModelsUseCase,
    private val observeSettingsUseCase: ObserveSettingsUseCase,
    private val updateSettingsUseCase: UpdateSettingsUseCase
) : ViewModel() {

    private val isLoadingFlow = MutableStateFlow(value = false)

    private val eventFlow = MutableStateFlow<SyncMasterEvent>(SyncMasterEvent.Idle)

    /**
     * WhileSubscribed with a five-second timeout keeps the combination running across short gaps
     * in collection. Until the first combined value arrives, the screen sees not loading and Idle.
     */
    internal val stateFlow: StateFlow<SyncMasterState> = combine(isLoadingFlow, eventFlow, ::SyncMasterState)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 5_000),
            initialValue = SyncMasterState(isLoading = false, event = SyncMasterEvent.Idle)
        )

    init {
        viewModelScope.launch {
            // Suspends until the user flow emits its first non-null value. Later user changes are
            // ignored, so enableSync runs at most once per view model.
            observeUserUseCase().filterNotNull().first()
            enableSync()
        }
    }

    internal fun onConsumeEvent(event: SyncMasterEvent) {
        // Resets only when the pending event is the one being consumed, so an event set after the
        // screen read it is not wiped. update retries its compare-and-set, which keeps this check
        // and the write atomic.
        eventFlow.update { currentEvent -> if (currentEvent == event) SyncMasterEvent.Idle else currentEvent }
    }

    private suspend fun enableSync() {
        // While this is true, the screen shows a spinner in place of the sign-in and sign-up
        // buttons.
        isLoadingFlow.value = true

        // && short-circuits, so without a key the entries are never synced. The sync gets a
        // snapshot, the first emitted list of entries, rather than following later changes.
        val isSynced = hasKey() && syncEntriesModelsUseCase(observeEntryModelsUseCase().first()) is Answer.Success
        val isEnabled = isSynced && run {
            // With no stored settings, the defaults are used, so the only change saved is the sync
            // flag.
            val settings = observeSettingsUseCase().first() ?: Settings.Default
            updateSettingsUseCase(settings.copy(isSyncEnabled = true)) is Answer.Success
        }

        // Every failing step leads to the same error. Example: a key exists but the entry sync
        // fails, so isSynced is false, isEnabled is false, and the event is
        // OnSyncError(EnableSync).
        eventFlow.value = if (isEnabled) SyncMasterEvent.OnSyncEnabled else SyncMasterEvent.OnSyncError(SyncErrorType.EnableSync)
        // Loading is cleared only after the event is set, so the buttons never come back while the
        // outcome is still Idle.
        isLoadingFlow.value = false
    }

    /** A new key is made only when the server could be asked and the user has none. */
    private suspend fun hasKey(): Boolean {
        val key = try {
            // An ApiException counts as having no key, and no key is created. A non-null key means
            // no new one is made. A null result means the user has none, so one is created and the
            // answer of that call decides.
            getKeyUseCase()
        } catch (error: ApiException) {
            return false
        }

        return key != null || createKeyUseCase() is Answer.Success
    }

}
