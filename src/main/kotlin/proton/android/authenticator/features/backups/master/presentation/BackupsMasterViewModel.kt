/*
 * Holds the backups screen state by combining the observed backup with a one-shot event flow, and
 * turns the screen's actions into backup updates or a manual backup. Each setting change reads the
 * stored backup once, applies a copy-change and stores the result, showing an error snackbar if
 * storing fails. A manual backup takes the current entry models once and either shows a success
 * snackbar or raises an error event, which stays in the state until the screen consumes it.
 */
package proton.android.authenticator.features.backups.master.presentation

import android.net.Uri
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
import kotlinx.coroutines.launch
import proton.android.authenticator.business.backups.domain.Backup
import proton.android.authenticator.business.backups.domain.BackupFrequencyType
import proton.android.authenticator.features.backups.master.R
import proton.android.authenticator.features.shared.entries.usecases.ObserveEntryModelsUseCase
import proton.android.authenticator.features.shared.usecases.backups.GenerateBackupUseCase
import proton.android.authenticator.features.shared.usecases.backups.ObserveBackupUseCase
import proton.android.authenticator.features.shared.usecases.backups.UpdateBackupUseCase
import proton.android.authenticator.features.shared.usecases.snackbars.DispatchSnackbarEventUseCase
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.models.SnackbarEvent

@HiltViewModel
internal class BackupsMasterViewModel @Inject constructor(
    private val observeBackupUseCase: ObserveBackupUseCase,
    private val observeEntryModelsUseCase: ObserveEntryModelsUseCase,
    private val generateBackupUseCase: GenerateBackupUseCase,
    private val updateBackupUseCase: UpdateBackupUseCase,
    private val dispatchSnackbarEventUseCase: DispatchSnackbarEventUseCase
) : ViewModel() {

    private val eventFlow = MutableStateFlow<BackupMasterEvent>(BackupMasterEvent.Idle)

    /**
     * Upstream collection stops 5 seconds after the last subscriber leaves, so a short
     * configuration change keeps it running; until the first backup arrives, Initial is served.
     */
    internal val stateFlow: StateFlow<BackupsMasterState> = combine(observeBackupUseCase(), eventFlow, ::BackupsMasterState)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), BackupsMasterState.Initial)

    internal fun onConsumeEvent(event: BackupMasterEvent) {
        // Resets only when the current event is still the one the screen handled, so an event
        // raised in the meantime is not lost.
        eventFlow.compareAndSet(event, BackupMasterEvent.Idle)
    }

    internal fun onDisableBackup() = update { backup -> backup.copy(isEnabled = false) }

    /** Backups go on into the picked folder. */
    internal fun onFolderPicked(uri: Uri) = update { backup -> backup.copy(isEnabled = true, directoryUri = uri) }

    internal fun onUpdateFrequencyType(frequencyType: BackupFrequencyType) = update { backup ->
        backup.copy(frequencyType = frequencyType)
    }

    internal fun onCreateBackup() {
        viewModelScope.launch {
            // first() takes one snapshot of the entries rather than a live subscription, so the
            // backup holds the entries as they were at the tap.
            when (val answer = generateBackupUseCase(observeEntryModelsUseCase().first())) {
                is Answer.Success -> dispatchSnackbarEventUseCase(SnackbarEvent(R.string.backups_snackbar_message_backup_success))
                is Answer.Failure -> eventFlow.value = BackupMasterEvent.OnBackupError(answer.reason)
            }
        }
    }

    /**
     * Shared read-change-write for the setting actions: the change receives the backup as
     * currently stored, not the backup the screen last rendered.
     */
    private fun update(change: (Backup) -> Backup) {
        viewModelScope.launch {
            if (updateBackupUseCase(change(observeBackupUseCase().first())) is Answer.Failure) {
                dispatchSnackbarEventUseCase(SnackbarEvent(R.string.backups_snackbar_message_update_error))
            }
        }
    }

}
