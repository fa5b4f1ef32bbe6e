/*
 * Draws the primary call-to-action as a themed Box rather than a Material button, so the
 * background, the click handling and the text fading all follow the single enabled flag. The
 * caller's modifier comes first, then the primary background, the click handler and the inner
 * padding.
 */
package proton.android.authenticator.shared.ui.domain.components.buttons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import proton.android.authenticator.shared.ui.domain.modifiers.applyIf
import proton.android.authenticator.shared.ui.domain.modifiers.backgroundPrimaryButton
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding

@Composable
fun PrimaryActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    // Keyed on enabled, so the color is recomputed only when the flag changes; when disabled, the
    // text stays white at 38% alpha.
    val color = remember(enabled) {
        if (enabled) {
            Color.White
        } else {
            Color.White.copy(alpha = 0.38f)
        }
    }

    Box(
        modifier = modifier
            .backgroundPrimaryButton(enabled)
            .applyIf(enabled) { clickable(onClick = onClick) }
            .padding(
                horizontal = ThemePadding.Large,
                vertical = ThemePadding.Medium
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            color = color,
            style = Theme.typography.body1Medium,
            text = text
        )
    }
}
