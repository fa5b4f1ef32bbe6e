package me.proton.core.compose.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * The library's button: [content], or a spinning indicator while [loading] (it then takes no clicks); [selected] is
 * announced to accessibility services. The variants below give it their colours and border.
 */
@Composable
fun ProtonButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    selected: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = null,
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke,
    colors: ButtonColors,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable () -> Unit,
) {
    // The Button keeps its enabled look while loading. The click is dropped here instead.
    Button(
        onClick = { if (!loading) onClick() },
        modifier = modifier.semantics { this.selected = selected },
        enabled = enabled,
        interactionSource = interactionSource,
        elevation = elevation,
        shape = shape,
        border = border,
        colors = colors,
        contentPadding = contentPadding,
    ) {
        // The content is not composed at all while loading, so any state remembered inside it is
        // dropped each time loading turns on.
        if (loading) {
            // Takes the content colour, so the indicator matches each variant's text, for example
            // primary on a text button.
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = LocalContentColor.current,
                strokeWidth = 2.dp,
            )
        } else {
            content()
        }
    }
}

/**
 * Zero width and transparent. ProtonButton requires a border, so the filled and text variants pass
 * this one and draw nothing.
 */
private val NoBorder = BorderStroke(0.dp, Color.Transparent)

/** Filled with the primary colour: the main action of a screen. */
@Composable
fun ProtonSolidButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    content: @Composable () -> Unit,
) = ProtonButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    loading = loading,
    border = NoBorder,
    colors = ButtonDefaults.buttonColors(),
    content = content,
)

/** Outlined in the primary colour. */
@Composable
fun ProtonOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    content: @Composable () -> Unit,
) = ProtonButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    loading = loading,
    border = BorderStroke(1.dp, MaterialTheme.colors.primary.copy(alpha = if (enabled) 1f else 0.38f)),
    colors = ButtonDefaults.outlinedButtonColors(),
    content = content,
)

/** Filled with a light tint of the primary colour: a second action beside the main one. */
@Composable
fun ProtonSecondaryButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    content: @Composable () -> Unit,
) = ProtonButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    loading = loading,
    border = NoBorder,
    colors = ButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.colors.primary.copy(alpha = 0.12f),
        contentColor = MaterialTheme.colors.primary,
    ),
    content = content,
)

/** Text only, in the primary colour. */
@Composable
fun ProtonTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    content: @Composable () -> Unit,
) = ProtonButton(
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    loading = loading,
    border = NoBorder,
    colors = ButtonDefaults.textButtonColors(),
    contentPadding = ButtonDefaults.TextButtonContentPadding,
    content = content,
)

/**
 * Draws [ProtonButton] with these arguments in [composer] (the body of `ProtonButtonKtExternalSyntheticLambda6`, which
 * replays a button call). [content] is a composable lambda in its compiled form; the compiler's bookkeeping
 * ([changed], [changed1], [default]) has no use outside the compiled call.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
internal fun protonButtonLambda(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    loading: Boolean,
    selected: Boolean,
    interactionSource: MutableInteractionSource,
    elevation: ButtonElevation?,
    shape: Shape,
    border: BorderStroke,
    colors: ButtonColors,
    contentPadding: PaddingValues,
    content: Function2<Composer, Int, Unit>,
    changed: Int,
    changed1: Int,
    default: Int,
    composer: Composer,
    force: Int,
) {
    // The arguments pass through unchanged. The content is called with the composer in effect and
    // 0 for its state flags, so it gets no hint that its inputs are unchanged.
    val call: @Composable () -> Unit = {
        ProtonButton(
            onClick, modifier, enabled, loading, selected, interactionSource, elevation, shape, border, colors,
            contentPadding,
        ) { content(currentComposer, 0) }
    }
    (call as Function2<Composer, Int, Unit>).invoke(composer, force or 1)
}
