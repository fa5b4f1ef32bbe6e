/*
 * Animates a content offset to zero; animateContentOffsetToZero sets the same target.
 */
package proton.android.authenticator.shared.ui.domain.components.menus

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun resetContentOffset(contentOffset: Animatable<Float, AnimationVector1D>) =
    contentOffset.animateTo(0f)
