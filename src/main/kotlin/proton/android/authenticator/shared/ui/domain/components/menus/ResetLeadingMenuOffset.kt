/*
 * Animates the leading menu offset back to zero, suspending until the animation completes or is
 * cancelled.
 */
package proton.android.authenticator.shared.ui.domain.components.menus

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun resetLeadingMenuOffset(leadingMenuOffset: Animatable<Float, AnimationVector1D>) =
    leadingMenuOffset.animateTo(0f)
