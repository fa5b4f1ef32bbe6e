/*
 * Renders a dialog action as a Material 3 text button whose label is resolved from a UiText and
 * set in the theme's body2Regular style. The caller's content color replaces the default, and the
 * disabled color is derived from it.
 */
package proton.android.authenticator.shared.ui.domain.components.buttons

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import proton.android.authenticator.shared.ui.domain.models.UiText
import proton.android.authenticator.shared.ui.domain.theme.Theme

@Composable
fun DialogActionTextButton(
    text: UiText,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    contentColor: Color = Theme.colorScheme.accent
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.textButtonColors().copy(
            contentColor = contentColor,
            disabledContentColor = contentColor.copy(alpha = 0.38F)
        )
    ) {
        Text(
            text = text.asString(),
            style = Theme.typography.body2Regular
        )
    }
}
