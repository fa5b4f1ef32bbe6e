/*
 * Builds the sync error dialog from a fixed title, the message that the view model chose for the
 * failed action, and a single OK button.
 */
package proton.android.authenticator.features.sync.errors.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import proton.android.authenticator.features.sync.errors.R
import proton.android.authenticator.features.sync.errors.presentation.SyncErrorViewModel
import proton.android.authenticator.shared.ui.domain.models.UiText
import proton.android.authenticator.shared.ui.domain.screens.AlertDialogScreen

/**
 * Dialog telling that sync could not be turned on or off; its button and a dismissal both call [onClick].
 */
@Composable
fun SyncErrorScreen(onClick: () -> Unit) {
    // hiltViewModel scopes the view model to the current navigation entry, and that entry's
    // arguments carry the error type the view model reads.
    val viewModel: SyncErrorViewModel = hiltViewModel()
    // The state is fixed at creation, so this delivers one message for the whole life of the
    // dialog.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()

    AlertDialogScreen(
        title = UiText.Resource(id = R.string.sync_error_dialog_title),
        message = state.messageText,
        confirmText = UiText.Resource(id = proton.android.authenticator.shared.ui.R.string.action_ok),
        onConfirmation = onClick,
        onDismissRequest = onClick
    )
}
