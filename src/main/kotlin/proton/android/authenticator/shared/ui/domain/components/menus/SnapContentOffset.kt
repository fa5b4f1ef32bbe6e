/*
 * Jumps the content offset straight to a new value without animating, stopping any animation
 * already running on it.
 */
package proton.android.authenticator.shared.ui.domain.components.menus

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun snapContentOffset(
    contentOffset: Animatable<Float, AnimationVector1D>,
    newContentOffset: Float
) {
    contentOffset.snapTo(targetValue = newContentOffset)
}
