/*
 * Shows a themed Material 3 alert dialog with a title, one or more message paragraphs, a confirm
 * action and an optional cancel action. The single-message overload wraps its message in a
 * one-element list and forwards to the list overload, which builds DialogProperties and hands
 * everything to AlertDialog. While isLoading is true, a progress indicator takes the confirm
 * button's place and the cancel button is hidden.
 */
package proton.android.authenticator.shared.ui.domain.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import proton.android.authenticator.shared.ui.domain.components.buttons.DialogActionTextButton
import proton.android.authenticator.shared.ui.domain.components.indicators.DialogProgressIndicator
import proton.android.authenticator.shared.ui.domain.models.UiText
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemeSpacing

@Composable
fun AlertDialogScreen(
    title: UiText,
    message: UiText,
    confirmText: UiText,
    onConfirmation: () -> Unit,
    modifier: Modifier = Modifier,
    onDismissRequest: (() -> Unit)? = null,
    cancelText: UiText? = null,
    onCancellation: (() -> Unit)? = null,
    isLoading: Boolean = false
) {
    // dismissOnClickOutside is not forwarded, so this overload always uses its default of true.
    AlertDialogScreen(
        title = title,
        messages = listOf(message),
        confirmText = confirmText,
        onConfirmation = onConfirmation,
        modifier = modifier,
        onDismissRequest = onDismissRequest,
        cancelText = cancelText,
        onCancellation = onCancellation,
        isLoading = isLoading
    )
}

@Composable
fun AlertDialogScreen(
    title: UiText,
    messages: List<UiText>,
    confirmText: UiText,
    onConfirmation: () -> Unit,
    modifier: Modifier = Modifier,
    onDismissRequest: (() -> Unit)? = null,
    cancelText: UiText? = null,
    onCancellation: (() -> Unit)? = null,
    isLoading: Boolean = false,
    dismissOnClickOutside: Boolean = true
) {
    // Keyed on isLoading, so the value is recomputed only when isLoading changes; it always equals
    // !isLoading.
    val shouldShowActionButton =
        remember(key1 = isLoading) { !isLoading }

    // Back press dismisses only when a dismiss callback is given. Outside taps reach
    // AlertDialog's dismiss request only when dismissOnClickOutside is true, and it does nothing
    // when the callback is null.
    val properties = DialogProperties(
        dismissOnBackPress = onDismissRequest != null,
        dismissOnClickOutside = dismissOnClickOutside
    )

    // A null onDismissRequest makes dismissal a no-op, so the dialog stays on screen until the
    // caller removes it from composition.
    AlertDialog(
        onDismissRequest = { onDismissRequest?.invoke() },
        confirmButton = {
            if (shouldShowActionButton) {
                DialogActionTextButton(
                    text = confirmText,
                    onClick = onConfirmation
                )
            } else {
                // Taking the confirm slot keeps the action row in place while loading, and leaves
                // no confirm button to tap twice.
                DialogProgressIndicator()
            }
        },
        modifier = modifier,
        dismissButton = {
            if (shouldShowActionButton) {
                // Without cancelText no cancel button is drawn, so onCancellation is never called.
                if (cancelText != null) {
                    // The click handler falls back in order: onCancellation, then
                    // onDismissRequest, then a no-op. For example, with cancelText set,
                    // onCancellation null and onDismissRequest given, the cancel button dismisses
                    // the dialog.
                    DialogActionTextButton(
                        text = cancelText,
                        onClick = onCancellation ?: onDismissRequest ?: {},
                        contentColor = Theme.colorScheme.signalError
                    )
                }
            }
        },
        title = {
            Text(
                text = title.asString(),
                style = Theme.typography.headline
            )
        },
        text = {
            Column(
                verticalArrangement = Arrangement.spacedBy(ThemeSpacing.Medium),
                horizontalAlignment = Alignment.Start,
            ) {
                // Each message is its own paragraph, spaced by ThemeSpacing.Medium. An empty list
                // leaves the text area blank.
                messages.forEach { message ->
                    Text(
                        text = message.asString(),
                        style = Theme.typography.body2Regular
                    )
                }
            }
        },
        containerColor = Theme.colorScheme.surfaceContainerHigh,
        titleContentColor = Theme.colorScheme.surface,
        textContentColor = Theme.colorScheme.surfaceVariant,
        properties = properties
    )
}
