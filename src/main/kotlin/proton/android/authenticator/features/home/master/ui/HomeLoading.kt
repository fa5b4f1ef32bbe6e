/*
 * Shows a fixed column of entry card placeholders while the home state is loading, spaced like the
 * real list.
 */
package proton.android.authenticator.features.home.master.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import proton.android.authenticator.features.home.master.presentation.HomeMasterState
import proton.android.authenticator.shared.ui.domain.theme.ThemeSpacing

@Suppress("UNUSED_PARAMETER")
@Composable
fun HomeLoading(state: HomeMasterState.Loading, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(ThemeSpacing.Medium)
    ) {
        // The placeholders use the same medium spacing as the entry list, so the layout does not
        // jump when the real cards arrive.
        repeat(PLACEHOLDER_COUNT) { HomeEntryCardPlaceholder() }
    }
}

private const val PLACEHOLDER_COUNT = 3
