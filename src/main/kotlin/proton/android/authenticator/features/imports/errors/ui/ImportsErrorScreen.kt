/*
 * Shows an import failure as an alert dialog with a fixed title and close button, while the
 * message comes from the view model's state. Confirming and dismissing both call onDismissed, so
 * the caller alone decides what closing the dialog leads to.
 */
package proton.android.authenticator.features.imports.errors.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import proton.android.authenticator.features.imports.errors.R
import proton.android.authenticator.features.imports.errors.presentation.ImportsErrorState
import proton.android.authenticator.features.imports.errors.presentation.ImportsErrorViewModel
import proton.android.authenticator.shared.ui.domain.models.UiText
import proton.android.authenticator.shared.ui.domain.screens.AlertDialogScreen
import proton.android.authenticator.shared.ui.R as uiR

@Composable
fun ImportsErrorScreen(
    onDismissed: () -> Unit
) {
    val viewModel: ImportsErrorViewModel = hiltViewModel()
    // Collection follows the lifecycle, so the message updates while the screen is at least
    // started and collection pauses when it drops below that.
    val state: ImportsErrorState by viewModel.stateFlow.collectAsStateWithLifecycle()

    AlertDialogScreen(
        title = UiText.Resource(id = R.string.imports_error_dialog_title),
        message = state.errorText,
        confirmText = UiText.Resource(id = uiR.string.action_close),
        onConfirmation = onDismissed,
        onDismissRequest = onDismissed
    )
}
