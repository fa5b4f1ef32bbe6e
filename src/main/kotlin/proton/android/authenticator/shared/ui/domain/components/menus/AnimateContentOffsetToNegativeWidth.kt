/*
 * Slides the content offset to the negative of the stored width, suspending until the animation
 * finishes.
 */
package proton.android.authenticator.shared.ui.domain.components.menus

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState

internal suspend fun animateContentOffsetToNegativeWidth(
    contentOffset: Animatable<Float, AnimationVector1D>,
    contentWidthState: MutableFloatState
) {
    // The width is read once, when the call is made.
    contentOffset.animateTo(targetValue = -contentWidthState.floatValue)
}
