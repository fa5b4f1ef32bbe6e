/*
 * Corner radii in dp; Medium rounds the search field and Large is the default for primary buttons.
 */
package proton.android.authenticator.shared.ui.domain.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ThemeRadius {
    val Small: Dp = 4.dp
    val Medium: Dp = 12.dp
    val Large: Dp = 24.dp
}
