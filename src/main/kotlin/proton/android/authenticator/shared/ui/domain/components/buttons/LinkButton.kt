/*
 * Shows a tappable text link as a Material 3 text button whose label is resolved from a UiText.
 */
package proton.android.authenticator.shared.ui.domain.components.buttons

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import proton.android.authenticator.shared.ui.domain.models.UiText
import proton.android.authenticator.shared.ui.domain.theme.Theme

@Composable
fun LinkButton(linkText: UiText, onLinkClick: () -> Unit, modifier: Modifier = Modifier) {
    TextButton(onClick = onLinkClick, modifier = modifier) {
        // Setting the accent color on the Text itself overrides the button's default content
        // color.
        Text(
            color = Theme.colorScheme.accent,
            style = Theme.typography.bodyRegular,
            text = linkText.asString()
        )
    }
}
