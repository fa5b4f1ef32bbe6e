/*
 * Picks the sync error dialog's message from which sync action failed.
 */
package proton.android.authenticator.features.sync.errors.presentation

import proton.android.authenticator.features.sync.errors.R
import proton.android.authenticator.features.sync.shared.SyncErrorType
import proton.android.authenticator.shared.ui.domain.models.UiText

internal data class SyncErrorState(private val errorType: SyncErrorType) {
    /**
     * The message is fixed when the state is built. The when covers both SyncErrorType entries
     * without an else, so a new entry will not compile until it gets a message.
     */
    internal val messageText: UiText = UiText.Resource(
        when (errorType) {
            SyncErrorType.EnableSync -> R.string.sync_error_dialog_message_enable
            SyncErrorType.DisableSync -> R.string.sync_error_dialog_message_disable
        }
    )
}
