/*
 * Suspends while the content offset animates toward the current width in the given float state.
 */
package proton.android.authenticator.shared.ui.domain.components.menus

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState

/**
 * The width is read once, when the function is called.
 */
suspend fun animateContentOffsetToContentWidth(
    contentOffset: Animatable<Float, AnimationVector1D>,
    contentWidth: MutableFloatState
) =
    contentOffset.animateTo(contentWidth.floatValue)
