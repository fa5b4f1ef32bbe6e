/*
 * Stores every argument of a Proton button call so the button can be drawn later as a two-argument
 * composable function. When invoked, it passes the stored values, then the received composer and
 * change flag, unchanged to protonButtonLambda.
 */
package me.proton.core.compose.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/**
 * It implements Function2<Composer, Int, Unit>, the same type as content_, so an instance fits
 * wherever such a composable lambda is expected.
 */
class ProtonButtonKtExternalSyntheticLambda6(
    public val onClick: Function0<Unit>,
    public final val modifier_: Modifier,
    public final val enabled_: Boolean,
    public final val loading_: Boolean,
    public final val selected_: Boolean,
    public final val interactionSource_: MutableInteractionSource,
    public final val elevation_: ButtonElevation?,
    public final val shape_: Shape,
    public final val border_: BorderStroke,
    public final val colors_: ButtonColors,
    public final val contentPadding_: PaddingValues,
    public final val content_: Function2<Composer, Int, Unit>,
    public final val changed_: Int,
    public final val changed1_: Int,
    public final val default_: Int) : Function2<Composer, Int, Unit> {
    public override operator fun invoke(composer: Composer, changed: Int) {
        // The order must match protonButtonLambda exactly. enabled_, loading_ and selected_ are
        // all Booleans, and changed_, changed1_ and default_ are all Ints, so swapping two of them
        // would still compile.
        protonButtonLambda(onClick,
        	modifier_,
        	enabled_,
        	loading_,
        	selected_,
        	interactionSource_,
        	elevation_,
        	shape_,
        	border_,
        	colors_,
        	contentPadding_,
        	content_,
        	changed_,
        	changed1_,
        	default_,
        	composer,
        	changed)
    }
}
