package proton.android.authenticator.shared.ui.domain.modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemeRadius

/**
 * The accent background of a primary button, clipped to its rounded shape and dimmed to 38% when disabled.
 */
@Composable
fun Modifier.backgroundPrimaryButton(enabled: Boolean = true, cornerRadius: Dp = ThemeRadius.Large): Modifier =
    clip(shape = RoundedCornerShape(cornerRadius))
        .background(color = Theme.colorScheme.accent.copy(alpha = if (enabled) 1f else 0.38f))
