/*
 * Animates the trailing menu offset to exactly menuWith, suspending until it ends; menuWith 80f
 * targets 80f.
 */
package proton.android.authenticator.shared.ui.domain.components.menus

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun animateTrailingMenuOffsetRevealed(
    trailingMenuOffset: Animatable<Float, AnimationVector1D>,
    menuWith: Float
) =
    trailingMenuOffset.animateTo(menuWith)
