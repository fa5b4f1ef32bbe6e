/*
 * Animates the trailing menu offset to the given positive width, suspending the caller until the
 * animation finishes.
 */
package proton.android.authenticator.shared.ui.domain.components.menus

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun animateTrailingMenuOffsetToWidth(
    trailingMenuOffset: Animatable<Float, AnimationVector1D>,
    menuWidth: Float
) {
    trailingMenuOffset.animateTo(targetValue = menuWidth)
}
