/*
 * Moves the leading menu offset to minus the given width, so 120f animates to -120f, suspending
 * until done.
 */
package proton.android.authenticator.shared.ui.domain.components.menus

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun animateLeadingMenuOffsetToNegativeWidth(
    leadingMenuOffset: Animatable<Float, AnimationVector1D>,
    menuWidth: Float
) {
    leadingMenuOffset.animateTo(targetValue = -menuWidth)
}
