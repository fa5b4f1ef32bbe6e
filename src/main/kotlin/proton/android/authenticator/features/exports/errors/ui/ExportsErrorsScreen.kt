/*
 * Shows the export error dialog: a fixed title, the message from ExportsErrorsViewModel (collected
 * while the lifecycle is at least started) and an OK button.
 */
package proton.android.authenticator.features.exports.errors.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import proton.android.authenticator.features.exports.errors.R
import proton.android.authenticator.features.exports.errors.presentation.ExportsErrorsViewModel
import proton.android.authenticator.shared.ui.R as SharedR
import proton.android.authenticator.shared.ui.domain.models.UiText
import proton.android.authenticator.shared.ui.domain.screens.AlertDialogScreen

@Composable
fun ExportsErrorsScreen(onDismissed: () -> Unit) {
    val viewModel: ExportsErrorsViewModel = hiltViewModel()
    val message by viewModel.stateFlow.collectAsStateWithLifecycle()

    // OK and a dismiss request both call onDismissed; the dialog has no other action, so the
    // caller alone decides where to go next.
    AlertDialogScreen(
        title = UiText.Resource(R.string.exports_error_dialog_title),
        message = message,
        confirmText = UiText.Resource(SharedR.string.action_ok),
        onConfirmation = onDismissed,
        onDismissRequest = onDismissed
    )
}
