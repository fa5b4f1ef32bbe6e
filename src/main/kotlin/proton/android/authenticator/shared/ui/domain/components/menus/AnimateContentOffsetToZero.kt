/*
 * Animates a content offset back to zero, suspending until the animation ends or is cancelled.
 */
package proton.android.authenticator.shared.ui.domain.components.menus

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun animateContentOffsetToZero(
    contentOffset: Animatable<Float, AnimationVector1D>
) =
    contentOffset.animateTo(0f)
