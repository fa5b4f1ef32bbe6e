/*
 * Builds the home top bar below the status bar. The first row holds the title slot with sync and
 * settings buttons. When the caller asks for search here, a second row shows the search field
 * bound to the query. While the query is empty, that row also shows a button for adding a new
 * entry. Every action is passed up through the callbacks, and the bar keeps no state of its own.
 */
package proton.android.authenticator.features.home.master.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import proton.android.authenticator.shared.ui.R
import proton.android.authenticator.shared.ui.domain.components.textfields.SearchTextField
import proton.android.authenticator.shared.ui.domain.theme.Theme
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding
import proton.android.authenticator.shared.ui.domain.theme.ThemeSpacing

/**
 * The app's title (its committed lambda: this file is not named HomeTopBar.kt, whose composable singletons that
 * lambda's holder already is) with sync and settings; with [showSearch] (search bar at the top) the search field and, while it is
 * empty, the new entry button under it.
 */
@Composable
internal fun HomeTopBar(
    showSearch: Boolean,
    searchQuery: String,
    onEntryQueryChange: (String) -> Unit,
    onNewEntryClick: () -> Unit,
    onSyncClick: () -> Unit,
    onSettingsClick: () -> Unit
) {
    // statusBarsPadding keeps the bar clear of the system status bar. The end padding is smaller
    // because icon buttons already carry their own touch padding.
    Column(
        modifier = Modifier
            .statusBarsPadding()
            .padding(start = ThemePadding.Medium, end = ThemePadding.Small, bottom = ThemePadding.Small)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight gives the title all the width the two icon buttons leave.
            Box(modifier = Modifier.weight(1f)) {
                ComposableSingletons.HomeTopBarKt.lambda_1()
            }
            IconButton(onClick = onSyncClick) {
                Icon(
                    imageVector = Icons.Default.AccountCircle,
                    contentDescription = stringResource(R.string.home_top_bar_action_sync),
                    tint = Theme.colorScheme.textNorm
                )
            }
            IconButton(onClick = onSettingsClick) {
                Icon(
                    imageVector = Icons.Default.Settings,
                    contentDescription = stringResource(R.string.home_top_bar_action_settings),
                    tint = Theme.colorScheme.textNorm
                )
            }
        }

        // HomeScreen passes true here only when the search is not shown in the bottom bar, so the
        // field appears in one place at a time.
        if (showSearch) {
            Row(
                modifier = Modifier.padding(end = ThemePadding.Small),
                horizontalArrangement = Arrangement.spacedBy(ThemeSpacing.Small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The field takes the remaining width, so it grows when the add button hides.
                SearchTextField(value = searchQuery, onValueChanged = onEntryQueryChange, modifier = Modifier.weight(1f))
                // The add button fades out as soon as the query has text and comes back when the
                // query is cleared.
                AnimatedVisibility(visible = searchQuery.isEmpty()) {
                    IconButton(onClick = onNewEntryClick) {
                        Icon(imageVector = Icons.Default.Add, contentDescription = null, tint = Theme.colorScheme.textNorm)
                    }
                }
            }
        }
    }
}
