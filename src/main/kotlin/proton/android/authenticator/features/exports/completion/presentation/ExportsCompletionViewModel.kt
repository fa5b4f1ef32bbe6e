/*
 * Provides the export completion dialog's message, built once from the exported entry count that
 * arrives as a navigation argument.
 */
package proton.android.authenticator.features.exports.completion.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import proton.android.authenticator.features.exports.completion.R
import proton.android.authenticator.shared.ui.domain.models.UiText

@HiltViewModel
internal class ExportsCompletionViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * requireNotNull throws when the argument is absent, so the view model cannot be created
     * without a count.
     */
    private val exportedEntriesCount = requireNotNull(savedStateHandle.get<Int>(ARGS_EXPORTED_ENTRIES_COUNT))

    /** The message saying how many entries were exported. */
    internal val stateFlow: StateFlow<UiText> = MutableStateFlow<UiText>(
        UiText.Resource(R.string.exports_completion_dialog_message, listOf(exportedEntriesCount))
    ).asStateFlow()

    /**
     * This key has to match the argument name used when navigating here; if it does not, the
     * lookup returns null and creation fails.
     */
    private companion object {

        // The field name of SettingsExportCompletionNavigationDestination
        private const val ARGS_EXPORTED_ENTRIES_COUNT = "exportedEntriesCount"

    }

}
