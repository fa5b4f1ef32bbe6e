/*
 * Picks one of two fixed Material colour palettes and applies it to the content. It follows the
 * system dark setting unless isDark is passed. Only colours are set here, so typography and shapes
 * stay at Material's defaults.
 */
package me.proton.core.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Primary and secondary are the same colour, so components tinted with either look alike.
 */
private val LightColors = lightColors(
    primary = Color(0xFF4C3BCF),
    primaryVariant = Color(0xFF372A9E),
    onPrimary = Color.White,
    secondary = Color(0xFF4C3BCF),
    onSecondary = Color.White,
    background = Color.White,
    onBackground = Color(0xFF1B1B23),
    surface = Color.White,
    onSurface = Color(0xFF1B1B23),
    error = Color(0xFFB3261E),
    onError = Color.White,
)

/**
 * The dark palette fills the same roles as the light one, and primary and secondary are again
 * equal.
 */
private val DarkColors = darkColors(
    primary = Color(0xFFB4AAFF),
    primaryVariant = Color(0xFF8E80F0),
    onPrimary = Color(0xFF1B1160),
    secondary = Color(0xFFB4AAFF),
    onSecondary = Color(0xFF1B1160),
    background = Color(0xFF16161C),
    onBackground = Color(0xFFE6E5EE),
    surface = Color(0xFF1F1F27),
    onSurface = Color(0xFFE6E5EE),
    error = Color(0xFFFFB4AB),
    onError = Color(0xFF690005),
)

/** The Compose theme of the account library's screens (the colours of `R.style.CoreTheme`), dark with the system. */
@Composable
fun CoreTheme(
    isDark: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Switching between light and dark swaps the whole Colors object and nothing else in the
    // theme.
    MaterialTheme(colors = if (isDark) DarkColors else LightColors, content = content)
}
