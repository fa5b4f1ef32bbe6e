/*
 * Fixed text styles from 12 to 28 sp, each with a line height and a weight but no colour. Theme
 * provides this object as the typography local, and each caller adds a colour, as SearchTextField
 * does with copy.
 */
package proton.android.authenticator.shared.ui.domain.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The text styles of the app; colours come from [ThemeColorScheme] at the call site.
 */
object ThemeTypography {
    val title: TextStyle = TextStyle(fontSize = 28.sp, lineHeight = 34.sp, fontWeight = FontWeight.Bold)
    val headline: TextStyle = TextStyle(fontSize = 22.sp, lineHeight = 28.sp, fontWeight = FontWeight.SemiBold)
    val subtitle: TextStyle = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.SemiBold)
    /**
     * The only style with letter spacing: 1 sp on 12 sp text.
     */
    val header: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Medium, letterSpacing = 1.sp)
    /**
     * Same size and weight as body1Regular, but with a 22 sp line height instead of 24.
     */
    val bodyRegular: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.Normal)
    val body1Regular: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Normal)
    val body1Medium: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Medium)
    val body2Regular: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal)
}
