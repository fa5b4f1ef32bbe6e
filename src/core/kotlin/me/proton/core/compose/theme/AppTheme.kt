package me.proton.core.compose.theme

import androidx.compose.runtime.Composable
import javax.inject.Inject

/** The theme the library's Compose activities draw their content in: `appTheme { Screen() }`. */
class AppTheme @Inject constructor() {

    /**
     * Injectable so activities take the theme from the graph; it always draws CoreTheme with its
     * default, system-following dark mode.
     */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        CoreTheme(content = content)
    }
}
