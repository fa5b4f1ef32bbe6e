/*
 * Fixed spacing steps in dp, from 0 to 64, mostly doubling (4, 8, 16, 32, 64) with 24 between.
 */
package proton.android.authenticator.shared.ui.domain.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ThemeSpacing {
    val None: Dp = 0.dp
    val ExtraSmall: Dp = 4.dp
    val Small: Dp = 8.dp
    val Medium: Dp = 16.dp
    val MediumLarge: Dp = 24.dp
    val Large: Dp = 32.dp
    val ExtraLarge: Dp = 64.dp
}
