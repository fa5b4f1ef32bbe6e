/*
 * Reads the backup failure reason from the navigation arguments and turns it into a dialog state
 * that stays the same after construction.
 */
package proton.android.authenticator.features.backups.errors.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import proton.android.authenticator.business.backups.application.generate.GenerateBackupReason

@HiltViewModel
internal class BackupsErrorsViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {

    // The reason arrives as the ordinal of its enum entry
    private val errorReason = requireNotNull(savedStateHandle.get<Int>(ARGS_ERROR_REASON))
        .let { ordinal -> GenerateBackupReason.entries[ordinal] }

    /**
     * A single state is wrapped in a read-only flow and nothing writes to it later, so collectors
     * only ever see this initial value.
     */
    internal val stateFlow: StateFlow<BackupsErrorsState> =
        MutableStateFlow(BackupsErrorsState(errorReason)).asStateFlow()

    private companion object {

        // If this argument is missing, requireNotNull throws while the view model is built. An
        // ordinal outside the entries range throws an index error.
        private const val ARGS_ERROR_REASON = "errorReason"

    }

}
