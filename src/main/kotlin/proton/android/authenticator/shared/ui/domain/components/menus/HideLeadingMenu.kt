/*
 * Animates the leading menu offset to the negative of menuWith, so menuWith 80f targets -80f.
 */
package proton.android.authenticator.shared.ui.domain.components.menus

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun hideLeadingMenu(
    leadingMenuOffset: Animatable<Float, AnimationVector1D>,
    menuWith: Float
) =
    leadingMenuOffset.animateTo(-menuWith)
