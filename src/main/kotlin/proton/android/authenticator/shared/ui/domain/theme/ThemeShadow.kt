/*
 * Builds the default text shadow from the current theme's black, shifted 2 right and 2 down with a
 * 2 blur.
 */
package proton.android.authenticator.shared.ui.domain.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow

object ThemeShadow {
    val TextDefault: Shadow
        /**
         * The getter is composable because it reads Theme.colorScheme, so each read builds a fresh
         * Shadow.
         */
        @Composable get() = Shadow(
            color = Theme.colorScheme.black,
            offset = Offset(2f, 2f),
            blurRadius = 2f
        )
}
