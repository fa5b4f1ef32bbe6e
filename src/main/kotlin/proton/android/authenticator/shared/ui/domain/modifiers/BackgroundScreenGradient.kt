/*
 * Paints a top-to-bottom gradient between the scheme's two screen colours; this is what shows
 * through the transparent ScaffoldScreen and SmallTopBar containers.
 */
package proton.android.authenticator.shared.ui.domain.modifiers

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import proton.android.authenticator.shared.ui.domain.theme.Theme

@Composable
fun Modifier.backgroundScreenGradient(): Modifier = background(
    brush = Brush.verticalGradient(
        colors = listOf(Theme.colorScheme.backgroundGradientTop, Theme.colorScheme.backgroundGradientBottom)
    )
)
