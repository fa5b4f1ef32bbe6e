/*
 * Animates the trailing menu offset to twice menuWith; for example, menuWith 80f gives a target of
 * 160f.
 */
package proton.android.authenticator.shared.ui.domain.components.menus

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun animateTrailingMenuOffsetDoubled(
    trailingMenuOffset: Animatable<Float, AnimationVector1D>,
    menuWith: Float
) =
    trailingMenuOffset.animateTo(menuWith * 2)
