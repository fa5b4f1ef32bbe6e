package proton.android.authenticator.shared.ui.domain.modifiers

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import proton.android.authenticator.shared.ui.domain.theme.Theme

/**
 * The onboarding header: the accent fading into the screen background.
 */
@Composable
fun Modifier.backgroundOnboarding(): Modifier = background(
    brush = Brush.verticalGradient(colors = listOf(Theme.colorScheme.accent, Color.Transparent))
)
