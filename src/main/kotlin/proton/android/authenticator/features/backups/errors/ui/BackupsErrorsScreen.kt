/*
 * Shows a backup failure as an alert dialog. It uses a fixed title, the message lines from the
 * view model state and a single OK button.
 */
package proton.android.authenticator.features.backups.errors.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import proton.android.authenticator.features.backups.errors.R
import proton.android.authenticator.features.backups.errors.presentation.BackupsErrorsViewModel
import proton.android.authenticator.shared.ui.domain.models.UiText
import proton.android.authenticator.shared.ui.domain.screens.AlertDialogScreen

@Composable
internal fun BackupsErrorsScreen(onDismissed: () -> Unit) {
    val viewModel: BackupsErrorsViewModel = hiltViewModel()
    // Collection is lifecycle-aware, but the state never changes, so only the first value arrives.
    val viewState by viewModel.stateFlow.collectAsStateWithLifecycle()

    // Confirming and dismissing call the same callback, so the caller closes the dialog the same
    // way in both cases.
    AlertDialogScreen(
        title = UiText.Resource(R.string.backup_error_dialog_title),
        messages = viewState.messageTexts,
        confirmText = UiText.Resource(proton.android.authenticator.shared.ui.R.string.action_ok),
        onConfirmation = onDismissed,
        onDismissRequest = onDismissed
    )
}
