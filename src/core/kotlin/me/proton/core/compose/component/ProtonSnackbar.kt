/*
 * Gives Material snackbars the library's look: a fixed background per message kind, a white
 * message and action, a medium shape and 12 dp of outer padding. It also provides a sample message
 * for previews.
 */
package me.proton.core.compose.component

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** What a snackbar tells: its colour. */
enum class ProtonSnackbarType(internal val background: Color) {
    /**
     * Each kind carries its opaque background colour, which ProtonSnackbar reads as
     * type.background.
     */
    SUCCESS(Color(0xFF1B6E45)),
    WARNING(Color(0xFF8A4B00)),
    ERROR(Color(0xFFB3261E)),
    NORM(Color(0xFF303036)),
}

/** A snackbar (message and optional action, white on the colour of [type]). */
@Composable
fun ProtonSnackbar(
    snackbarData: SnackbarData,
    type: ProtonSnackbarType,
    modifier: Modifier = Modifier,
) {
    // Snackbar draws the action label from snackbarData when there is one, and tapping it calls
    // snackbarData.performAction.
    Snackbar(
        snackbarData = snackbarData,
        modifier = modifier.padding(12.dp),
        shape = MaterialTheme.shapes.medium,
        backgroundColor = type.background,
        contentColor = Color.White,
        actionColor = Color.White,
    )
}

/** The message the snackbar previews show. */
internal val previewSnackbarData: SnackbarData = object : SnackbarData {
    // Both a message and an action label are set, so previews also show the action button.
    override val message: String = "Message"
    override val actionLabel: String = "Action"
    override val duration: SnackbarDuration = SnackbarDuration.Short
    // Both methods do nothing, so tapping the action in a preview changes nothing.
    override fun performAction() = Unit
    override fun dismiss() = Unit
}
