/*
 * Animates the leading menu offset to minus menuWith, the same target that hideLeadingMenu uses.
 */
package proton.android.authenticator.shared.ui.domain.components.menus

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun hideLeadingMenuOffset(
    leadingMenuOffset: Animatable<Float, AnimationVector1D>,
    menuWith: Float
) =
    leadingMenuOffset.animateTo(-menuWith)
