/*
 * Places the trailing menu offset at the new value immediately, with no animation; a running
 * animateTo on it is cancelled.
 */
package proton.android.authenticator.shared.ui.domain.components.menus

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun snapTrailingMenuOffset(
    trailingMenuOffset: Animatable<Float, AnimationVector1D>,
    newTrailingOffset: Float
) {
    trailingMenuOffset.snapTo(targetValue = newTrailingOffset)
}
