/*
 * Fixed padding sizes in dp, from 8 to 64, that the components read directly.
 */
package proton.android.authenticator.shared.ui.domain.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ThemePadding {
    val Small: Dp = 8.dp
    val MediumSmall: Dp = 12.dp
    val Medium: Dp = 16.dp
    val MediumLarge: Dp = 24.dp
    val Large: Dp = 32.dp
    val ExtraLarge: Dp = 64.dp
}
