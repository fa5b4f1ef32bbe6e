/*
 * Exposes typography through a static composition local whose default is the ThemeTypography
 * object, so reads without a provider still resolve.
 */
package proton.android.authenticator.shared.ui.domain.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

val LocalThemeTypographyScheme: ProvidableCompositionLocal<ThemeTypography> = staticCompositionLocalOf { ThemeTypography }
