/*
 * Turns the export failure reason, passed as a navigation argument, into the message of the error
 * dialog. The reason is read once at construction from SavedStateHandle, and the message is a
 * StateFlow that never changes afterwards.
 */
package proton.android.authenticator.features.exports.errors.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import proton.android.authenticator.business.entries.application.exportall.ExportEntriesReason
import proton.android.authenticator.features.exports.errors.R
import proton.android.authenticator.shared.ui.domain.models.UiText

/**
 * Construction throws if the argument is absent (requireNotNull) or if the ordinal is outside
 * ExportEntriesReason.entries. For example, ordinal 1 picks entries[1], so the sender and this
 * enum must agree on the declaration order.
 */
@HiltViewModel
internal class ExportsErrorsViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {

    // The reason arrives as the ordinal of its enum entry
    private val errorReason = requireNotNull(savedStateHandle.get<Int>(ARGS_ERROR_REASON))
        .let { ordinal -> ExportEntriesReason.entries[ordinal] }

    /** The message of the reason. */
    internal val stateFlow: StateFlow<UiText> = MutableStateFlow<UiText>(
        UiText.Resource(
            when (errorReason) {
                // Both reasons share one message. The when has no else, so adding a reason will
                // not compile until it gets a branch here.
                ExportEntriesReason.CannotExport,
                ExportEntriesReason.CannotWriteFile -> R.string.exports_error_dialog_message_error
            }
        )
    ).asStateFlow()

    private companion object {

        // The field name of SettingsExportErrorNavigationDestination
        private const val ARGS_ERROR_REASON = "errorReason"

    }

}
