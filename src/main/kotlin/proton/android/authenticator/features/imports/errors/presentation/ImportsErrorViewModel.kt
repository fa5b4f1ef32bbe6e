/*
 * Rebuilds the failure reason from its ordinal in the saved state and maps it once to a fixed
 * message resource.
 */
package proton.android.authenticator.features.imports.errors.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import proton.android.authenticator.business.entries.application.importall.ImportEntriesReason
import proton.android.authenticator.features.imports.errors.R
import proton.android.authenticator.shared.ui.domain.models.UiText

/**
 * Why an import failed, from the reason the error destination carries.
 */
@HiltViewModel
class ImportsErrorViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * The sender passes the reason's ordinal, so both sides rely on the same enum order. A missing
     * value throws IllegalArgumentException, and an out-of-range one throws
     * IndexOutOfBoundsException.
     */
    private val reason = ImportEntriesReason.entries[requireNotNull(savedStateHandle.get<Int>(ERROR_REASON_KEY))]

    val stateFlow: StateFlow<ImportsErrorState> = MutableStateFlow(
        ImportsErrorState(
            errorText = UiText.Resource(
                id = when (reason) {
                    ImportEntriesReason.BadContent -> R.string.imports_error_dialog_message_bad_content
                    ImportEntriesReason.FileTooLarge -> R.string.imports_error_dialog_message_file_too_large
                    // The password and decryption reasons share one message. The when has no else,
                    // so a new reason will not compile until it gets a message.
                    ImportEntriesReason.BadPassword,
                    ImportEntriesReason.MissingPassword,
                    ImportEntriesReason.DecryptionFailed -> R.string.imports_error_dialog_message_bad_encryption
                }
            )
        )
    ).asStateFlow()

    private companion object {

        private const val ERROR_REASON_KEY = "errorReason"

    }

}
