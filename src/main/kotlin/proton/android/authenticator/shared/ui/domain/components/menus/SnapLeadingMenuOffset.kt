/*
 * Sets the leading menu offset to the new value at once, cancelling any running animation on that
 * Animatable.
 */
package proton.android.authenticator.shared.ui.domain.components.menus

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun snapLeadingMenuOffset(
    leadingMenuOffset: Animatable<Float, AnimationVector1D>,
    newLeadingOffset: Float
) {
    leadingMenuOffset.snapTo(targetValue = newLeadingOffset)
}
