/*
 * Animates the trailing menu offset back to zero and suspends until it ends; starting another
 * animation on it cancels this one.
 */
package proton.android.authenticator.shared.ui.domain.components.menus

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun resetTrailingMenuOffset(
    trailingMenuOffset: Animatable<Float, AnimationVector1D>
) {
    trailingMenuOffset.animateTo(targetValue = 0f)
}
