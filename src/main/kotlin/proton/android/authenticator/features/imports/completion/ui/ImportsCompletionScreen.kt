/*
 * Gets its ViewModel through Hilt and collects the fixed count state, only while the lifecycle is
 * at least started, to fill the dialog's texts.
 */
package proton.android.authenticator.features.imports.completion.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import proton.android.authenticator.features.imports.completion.R
import proton.android.authenticator.features.imports.completion.presentation.ImportsCompletionViewModel
import proton.android.authenticator.shared.ui.R as uiR
import proton.android.authenticator.shared.ui.domain.models.UiText
import proton.android.authenticator.shared.ui.domain.screens.AlertDialogScreen

/**
 * Dialog telling how many entries an import stored; closing it (button or outside) calls onClose.
 */
@Composable
fun ImportsCompletionScreen(onClose: () -> Unit) {
    val viewModel: ImportsCompletionViewModel = hiltViewModel()
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()

    AlertDialogScreen(
        title = UiText.Resource(id = R.string.imports_completion_dialog_title),
        message = UiText.Resource(id = R.string.imports_completion_dialog_message, args = listOf(state.importedEntriesCount)),
        confirmText = UiText.Resource(id = uiR.string.action_ok),
        onConfirmation = onClose,
        onDismissRequest = onClose
    )
}
