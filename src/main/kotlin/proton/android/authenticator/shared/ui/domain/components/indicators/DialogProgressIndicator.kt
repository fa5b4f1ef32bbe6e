/*
 * Shows an indefinite spinner of fixed size in the accent colour, with a thin 2 dp stroke.
 */
package proton.android.authenticator.shared.ui.domain.components.indicators

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding

/**
 * Stands in a dialog's action row while its action runs.
 */
@Composable
fun DialogProgressIndicator(modifier: Modifier = Modifier) {
    // Padding comes before size, so the 24 dp spinner plus 8 dp on each side takes 40 dp overall.
    CircularProgressIndicator(
        modifier = modifier
            .padding(all = ThemePadding.Small)
            .size(size = 24.dp),
        color = Theme.colorScheme.accent,
        strokeWidth = 2.dp
    )
}
