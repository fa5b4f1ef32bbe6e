/*
 * Shows the dialog that follows a finished export, with a fixed title, a message read from
 * ExportsCompletionViewModel and one OK button. The view model comes from Hilt for the current
 * ViewModelStoreOwner, and its state flow is collected only while the lifecycle is at least
 * started.
 */
package proton.android.authenticator.features.exports.completion.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import proton.android.authenticator.features.exports.completion.R
import proton.android.authenticator.features.exports.completion.presentation.ExportsCompletionViewModel
import proton.android.authenticator.shared.ui.R as SharedR
import proton.android.authenticator.shared.ui.domain.models.UiText
import proton.android.authenticator.shared.ui.domain.screens.AlertDialogScreen

@Composable
fun ExportsCompletionScreen(onDismissed: () -> Unit) {
    val viewModel: ExportsCompletionViewModel = hiltViewModel()
    val message by viewModel.stateFlow.collectAsStateWithLifecycle()

    // Confirming and dismissing both run onDismissed, so the caller closes the dialog the same way
    // in either case.
    AlertDialogScreen(
        title = UiText.Resource(R.string.exports_completion_dialog_title),
        message = message,
        confirmText = UiText.Resource(SharedR.string.action_ok),
        onConfirmation = onDismissed,
        onDismissRequest = onDismissed
    )
}
