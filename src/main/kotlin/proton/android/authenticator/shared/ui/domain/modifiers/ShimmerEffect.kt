/*
 * Animates a value from -1 to 1 every 1.2 s, at a constant rate and restarting each cycle. Behind
 * the content it draws a diagonal base, highlight, base gradient whose start is shifted by that
 * value times the width.
 */
package proton.android.authenticator.shared.ui.domain.modifiers

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import proton.android.authenticator.shared.ui.domain.theme.Theme

/**
 * A loading placeholder: a light band sweeping from the start to the end of the element, over and over.
 */
@Composable
fun Modifier.shimmerEffect(): Modifier {
    val progress by rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = -1f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(animation = tween(durationMillis = 1200, easing = LinearEasing), repeatMode = RepeatMode.Restart),
        label = "shimmerProgress"
    )
    val base = Theme.colorScheme.textWeak.copy(alpha = 0.2f)
    val highlight = Theme.colorScheme.textWeak.copy(alpha = 0.4f)

    return drawBehind {
        // For width 200, start runs from -200 to 200. At -1 the gradient spans -200..0, at 0 it
        // spans exactly 0..200, and at 1 it spans 200..400. The mid highlight therefore crosses
        // the element once per cycle, and the area outside the gradient's span clamps to the base
        // colour.
        val start = size.width * progress
        drawRect(
            brush = Brush.linearGradient(
                colors = listOf(base, highlight, base),
                start = Offset(x = start, y = 0f),
                end = Offset(x = start + size.width, y = size.height)
            )
        )
    }
}
