/*
 * Holds the named colours that components read through Theme.colorScheme. There are two fixed
 * instances, dark and light, and a composition local carries whichever is in use. The Theme
 * composable picks one of the two and provides it. Black and white default to pure black and pure
 * white in both schemes.
 */
package proton.android.authenticator.shared.ui.domain.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The colours of the app, one scheme for dark and one for light.
 */
data class ThemeColorScheme(
    val accent: Color,
    val backgroundGradientTop: Color,
    val backgroundGradientBottom: Color,
    val backgroundDropdown: Color,
    val backgroundSection: Color,
    val borderSection: Color,
    val inputBackground: Color,
    val signalError: Color,
    val surface: Color,
    val surfaceContainerHigh: Color,
    val surfaceVariant: Color,
    val textNorm: Color,
    val textWeak: Color,
    val black: Color = Color.Black,
    val white: Color = Color.White
) {

    companion object {

        /**
         * The section, border and input colours are white with a low alpha in the top byte of the
         * ARGB value, so they lighten the gradient beneath them rather than cover it.
         */
        val Dark: ThemeColorScheme = ThemeColorScheme(
            accent = Color(0xFF6D4AFF),
            backgroundGradientTop = Color(0xFF26213A),
            backgroundGradientBottom = Color(0xFF141218),
            backgroundDropdown = Color(0xFF3B3551),
            backgroundSection = Color(0x14FFFFFF),
            borderSection = Color(0x1FFFFFFF),
            inputBackground = Color(0x1AFFFFFF),
            signalError = Color(0xFFF5385A),
            surface = Color(0xFFFFFFFF),
            surfaceContainerHigh = Color(0xFF2A2438),
            surfaceVariant = Color(0xFFC9C4D6),
            textNorm = Color(0xFFFFFFFF),
            textWeak = Color(0xFFA7A4B5)
        )

        /**
         * This scheme has the same accent as the dark one. Its translucent section, border and
         * input colours are black with a low alpha, so they darken the light background.
         */
        val Light: ThemeColorScheme = ThemeColorScheme(
            accent = Color(0xFF6D4AFF),
            backgroundGradientTop = Color(0xFFF3F0FF),
            backgroundGradientBottom = Color(0xFFFFFFFF),
            backgroundDropdown = Color(0xFFFFFFFF),
            backgroundSection = Color(0x0A000000),
            borderSection = Color(0x14000000),
            inputBackground = Color(0x0F000000),
            signalError = Color(0xFFDC3251),
            surface = Color(0xFF1B1340),
            surfaceContainerHigh = Color(0xFFFFFFFF),
            surfaceVariant = Color(0xFF4A4658),
            textNorm = Color(0xFF0C0C14),
            textWeak = Color(0xFF5C5A6B)
        )

    }

}

/**
 * This is a static local, so providing a different scheme recomposes the whole content under the
 * provider, not just the readers. Its default is Dark, which is what reads get when no Theme call
 * is above them.
 */
val LocalThemeColorScheme: ProvidableCompositionLocal<ThemeColorScheme> = staticCompositionLocalOf { ThemeColorScheme.Dark }
