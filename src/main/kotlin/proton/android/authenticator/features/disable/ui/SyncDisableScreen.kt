/*
 * Shows the confirmation dialog for turning sync off and forwards its outcome. Confirming starts
 * the view model's disable run, cancelling or dismissing calls onCancel, and the dialog shows
 * loading while the run is active.
 */
package proton.android.authenticator.features.disable.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import proton.android.authenticator.features.disable.R
import proton.android.authenticator.features.disable.presentation.SyncDisableEvent
import proton.android.authenticator.features.disable.presentation.SyncDisableViewModel
import proton.android.authenticator.features.sync.shared.SyncErrorType
import proton.android.authenticator.shared.ui.domain.models.UiText
import proton.android.authenticator.shared.ui.domain.screens.AlertDialogScreen

/**
 * Asks whether to turn sync off; on confirmation it does, then calls [onComplete] (or [onShowError]).
 */
@Composable
fun SyncDisableScreen(onShowError: (SyncErrorType) -> Unit, onComplete: () -> Unit, onCancel: () -> Unit) {
    val viewModel: SyncDisableViewModel = hiltViewModel()
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()

    // Keyed on the event, so each new event runs the effect once and is then consumed back to
    // Idle, which keeps it from being replayed when the screen is shown again.
    LaunchedEffect(key1 = state.event) {
        when (val event = state.event) {
            SyncDisableEvent.Idle -> Unit
            SyncDisableEvent.OnSyncDisabled -> onComplete()
            is SyncDisableEvent.OnSyncError -> onShowError(event.errorType)
        }
        // Consumes the event just handled; for Idle, this leaves the state as it is.
        viewModel.onConsumeEvent(state.event)
    }

    AlertDialogScreen(
        title = UiText.Resource(id = R.string.sync_disable_dialog_title),
        message = UiText.Resource(id = R.string.sync_disable_dialog_message),
        confirmText = UiText.Resource(id = R.string.sync_disable_dialog_action_disable),
        onConfirmation = viewModel::onDisableSync,
        onDismissRequest = onCancel,
        cancelText = UiText.Resource(id = R.string.sync_disable_dialog_action_cancel),
        onCancellation = onCancel,
        isLoading = state.isLoading
    )
}
