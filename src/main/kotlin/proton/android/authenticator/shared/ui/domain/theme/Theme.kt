package proton.android.authenticator.shared.ui.domain.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * The app's colours and text styles, as provided by the nearest [Theme] call.
 */
object Theme {

    /**
     * Reads the nearest Theme call; outside one, the local's default, the dark scheme, applies.
     */
    val colorScheme: ThemeColorScheme
        @Composable get() = LocalThemeColorScheme.current

    val typography: ThemeTypography
        @Composable get() = LocalThemeTypographyScheme.current

}

/**
 * Provides the dark or the light scheme (the device's choice for [ThemeType.System]) to [content], and the matching
 * Material colours to the Material components it uses.
 */
@Composable
fun Theme(themeType: ThemeType, content: @Composable () -> Unit) {
    // For System, the device setting is read again on each recomposition.
    val isDarkTheme = when (themeType) {
        ThemeType.Dark -> true
        ThemeType.Light -> false
        ThemeType.System -> isSystemInDarkTheme()
    }

    // Material and app colours take the same dark or light choice, so Material components and
    // themed ones never disagree.
    MaterialTheme(colorScheme = if (isDarkTheme) darkColorScheme() else lightColorScheme()) {
        CompositionLocalProvider(
            LocalThemeColorScheme provides if (isDarkTheme) ThemeColorScheme.Dark else ThemeColorScheme.Light,
            LocalThemeTypographyScheme provides ThemeTypography,
            content = content
        )
    }
}
