/*
 * Two fixed line thicknesses in dp, zero and one.
 */
package proton.android.authenticator.shared.ui.domain.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ThemeThickness {
    val None: Dp = 0.dp
    val Small: Dp = 1.dp
}
