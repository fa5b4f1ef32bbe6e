/*
 * Lays out one line of weak-coloured small body text in a full-width box and centres it there; it
 * reads only the theme locals and a string resource, so it must sit under a Theme call.
 */
package proton.android.authenticator.shared.ui.domain.components.bars

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import proton.android.authenticator.shared.ui.R
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding

/**
 * The brand line at the foot of a screen: the app's name, centred.
 */
@Composable
fun ProtonBrandBottomBar(modifier: Modifier = Modifier) {
    // navigationBarsPadding comes before the 16 dp padding, so the text is inset by the navigation
    // bar's height plus 16 dp and never lies under the system bar.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(all = ThemePadding.Medium),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = R.string.authenticator_proton_authenticator),
            color = Theme.colorScheme.textWeak,
            style = Theme.typography.body2Regular
        )
    }
}
