/*
 * Shows a centred title over a weaker subtitle for a search that matched no entry, with large
 * padding on both sides.
 */
package proton.android.authenticator.features.home.master.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import proton.android.authenticator.features.home.master.R
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding
import proton.android.authenticator.shared.ui.domain.theme.ThemeSpacing

@Composable
fun HomeEmptySearch(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(horizontal = ThemePadding.Large),
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.Small, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Centre alignment also applies to the wrapped lines of a long title, not only to the
        // block as a whole.
        Text(
            text = stringResource(R.string.home_empty_search_title),
            color = Theme.colorScheme.textNorm,
            style = Theme.typography.headline,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.home_empty_search_subtitle),
            color = Theme.colorScheme.textWeak,
            style = Theme.typography.body1Regular,
            textAlign = TextAlign.Center
        )
    }
}
