/*
 * Stacks a full-width primary button over a full-width text button with small spacing between
 * them. Each button forwards its click to the matching callback. The labels are plain strings that
 * the caller has already resolved.
 */
package proton.android.authenticator.shared.ui.domain.components.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemeSpacing

/**
 * A primary confirm button above a plain cancel button.
 */
@Composable
fun VerticalActionsButtons(
    confirmLabel: String,
    onConfirmClick: () -> Unit,
    cancelLabel: String,
    onCancelClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.Small),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The caller's modifier goes only to the column. Each button gets its own fillMaxWidth, so
        // both span the column's width.
        PrimaryActionButton(text = confirmLabel, onClick = onConfirmClick, modifier = Modifier.fillMaxWidth())
        TextButton(onClick = onCancelClick, modifier = Modifier.fillMaxWidth()) {
            // The colour is set on the Text itself, so it replaces TextButton's default content
            // colour.
            Text(text = cancelLabel, color = Theme.colorScheme.textNorm, style = Theme.typography.body1Medium)
        }
    }
}
