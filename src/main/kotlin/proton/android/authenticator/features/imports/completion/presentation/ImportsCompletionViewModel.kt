/*
 * Reads the imported-entry count once from the saved state and exposes it as a state that never
 * changes.
 */
package proton.android.authenticator.features.imports.completion.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The number of entries an import stored, as the completion destination carries it.
 */
@HiltViewModel
class ImportsCompletionViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * requireNotNull throws IllegalArgumentException when the argument is missing, so the
     * destination must pass the count under the key below.
     */
    val stateFlow: StateFlow<ImportsCompletionState> = MutableStateFlow(
        ImportsCompletionState(importedEntriesCount = requireNotNull(savedStateHandle.get<Int>(IMPORTED_ENTRIES_COUNT_KEY)))
    ).asStateFlow()

    private companion object {

        private const val IMPORTED_ENTRIES_COUNT_KEY = "importedEntriesCount"

    }

}
