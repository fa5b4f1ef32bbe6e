package proton.android.authenticator.shared.ui.domain.modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemeThickness

/**
 * The background of a section card, outlined when [isBordered].
 */
@Composable
fun Modifier.backgroundSection(isBordered: Boolean): Modifier = background(color = Theme.colorScheme.backgroundSection)
    .applyIf(isBordered) { border(width = ThemeThickness.Small, color = Theme.colorScheme.borderSection) }
