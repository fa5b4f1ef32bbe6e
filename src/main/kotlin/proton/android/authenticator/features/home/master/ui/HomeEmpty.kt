/*
 * Draws the home screen when there are no entries at all: a title, a description, a button to
 * create an entry and a text button to import. It holds no state; everything comes from
 * HomeMasterState.Empty and the callbacks, and pulling down calls the same refresh callback shape
 * the entry list uses.
 */
package proton.android.authenticator.features.home.master.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import proton.android.authenticator.features.home.master.R
import proton.android.authenticator.features.home.master.presentation.HomeMasterEntryModel
import proton.android.authenticator.features.home.master.presentation.HomeMasterState
import proton.android.authenticator.shared.ui.domain.components.buttons.PrimaryActionButton
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding
import proton.android.authenticator.shared.ui.domain.theme.ThemeSpacing

/**
 * No entries yet: create one or import some; pulling down syncs (entries may be on the server).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeEmpty(
    state: HomeMasterState.Empty,
    modifier: Modifier = Modifier,
    onNewEntryClick: () -> Unit,
    onImportEntries: () -> Unit,
    onRefreshEntries: (Boolean, List<HomeMasterEntryModel>) -> Unit
) {
    // Passes an empty list, since there are no entries here; HomeMasterViewModel.onRefreshEntries
    // ignores the list and syncs every stored entry. With sync off that method only shows a
    // snackbar, and isRefreshing stays false.
    PullToRefreshBox(
        isRefreshing = state.isRefreshing,
        onRefresh = { onRefreshEntries(state.isSyncEnabled, emptyList()) },
        modifier = modifier
    ) {
        // The column fills the box and scrolls vertically, which lets the pull gesture reach
        // PullToRefreshBox through nested scrolling. The scrolling also keeps the content
        // reachable on short screens.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = ThemePadding.Large),
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.Medium, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title and description are centred so they line up with the centred buttons below.
            Text(
                text = stringResource(R.string.home_empty_title),
                color = Theme.colorScheme.textNorm,
                style = Theme.typography.headline,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(R.string.home_empty_description),
                color = Theme.colorScheme.textWeak,
                style = Theme.typography.body1Regular,
                textAlign = TextAlign.Center
            )
            // Fills the width, while the import button below only wraps its text.
            PrimaryActionButton(
                text = stringResource(R.string.home_empty_action_primary),
                onClick = onNewEntryClick,
                modifier = Modifier.fillMaxWidth()
            )
            // The import action is a text button, drawn with less weight than the primary create
            // button.
            TextButton(onClick = onImportEntries) {
                Text(
                    text = stringResource(R.string.home_empty_action_import_codes),
                    color = Theme.colorScheme.textNorm,
                    style = Theme.typography.body1Medium
                )
            }
        }
    }
}
