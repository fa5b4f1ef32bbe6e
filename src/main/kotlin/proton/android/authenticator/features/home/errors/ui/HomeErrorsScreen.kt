/*
 * Shows a fixed error dialog with no view model or state; the title, the message and the OK label
 * all come from string resources.
 */
package proton.android.authenticator.features.home.errors.ui

import androidx.compose.runtime.Composable
import proton.android.authenticator.features.home.errors.R
import proton.android.authenticator.shared.ui.domain.models.UiText
import proton.android.authenticator.shared.ui.domain.screens.AlertDialogScreen
import proton.android.authenticator.shared.ui.R as uiR

/**
 * The scanned code could not be read into an entry.
 */
@Composable
fun HomeErrorsScreen(onClose: () -> Unit) {
    // Confirming and dismissing both call onClose, so the caller removes the dialog the same way
    // either way.
    AlertDialogScreen(
        title = UiText.Resource(id = R.string.home_error_dialog_title),
        message = UiText.Resource(id = R.string.home_error_dialog_message),
        confirmText = UiText.Resource(id = uiR.string.action_ok),
        onConfirmation = onClose,
        onDismissRequest = onClose
    )
}
