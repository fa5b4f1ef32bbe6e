/*
 * Connects the home view model to the scaffold. The state flow, collected with the lifecycle,
 * drives the top bar, the optional bottom bar and the content. Search input, copying, deleting,
 * sorting and refreshing go to the view model. Opening scan, manual edit, imports, sync and
 * settings go to the navigation callbacks. The list state is remembered here and passed down, so
 * the scroll position and the drag state built on it share one owner.
 */
package proton.android.authenticator.features.home.master.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import proton.android.authenticator.features.home.master.presentation.HomeMasterState
import proton.android.authenticator.features.home.master.presentation.HomeMasterViewModel
import proton.android.authenticator.shared.ui.domain.modifiers.backgroundScreenGradient
import proton.android.authenticator.shared.ui.domain.screens.ScaffoldScreen

/**
 * Home: the entries and their codes. A new entry starts at the scan screen (which offers manual entry); an entry is
 * edited in the manual entry screen.
 */
@Composable
fun HomeScreen(
    snackbarHostState: SnackbarHostState,
    onOpenManual: (String?) -> Unit,
    onOpenSettings: () -> Unit,
    onOpenScan: () -> Unit,
    onOpenImports: () -> Unit,
    onOpenSync: () -> Unit,
    onEntriesRearranged: () -> Unit
) {
    val homeMasterViewModel = hiltViewModel<HomeMasterViewModel>()
    // collectAsStateWithLifecycle stops collecting while the screen is below the started state and
    // resumes when it returns.
    val state by homeMasterViewModel.stateFlow.collectAsStateWithLifecycle()
    val listState = rememberLazyListState()
    // Only Ready and EmptySearch show search. Combined with showBottomBar, the search goes either
    // in the top bar or in the bottom bar, never both, and other states show it nowhere.
    val hasEntries = state is HomeMasterState.Ready || state is HomeMasterState.EmptySearch

    ScaffoldScreen(
        modifier = Modifier
            .fillMaxSize()
            .backgroundScreenGradient(),
        snackbarHostState = snackbarHostState,
        topBar = {
            HomeTopBar(
                showSearch = hasEntries && !state.showBottomBar,
                searchQuery = state.searchQuery,
                onEntryQueryChange = homeMasterViewModel::onEntryQueryChange,
                onNewEntryClick = onOpenScan,
                onSyncClick = onOpenSync,
                onSettingsClick = onOpenSettings
            )
        },
        bottomBar = {
            if (hasEntries && state.showBottomBar) {
                // The bottom bar gets the same query handler and scan action as the top bar's
                // search row.
                HomeBottomBar(
                    searchQuery = state.searchQuery,
                    onEntryQueryChange = homeMasterViewModel::onEntryQueryChange,
                    onNewEntryClick = onOpenScan
                )
            }
        },
        content = { paddingValues ->
            HomeContent(
                modifier = Modifier.padding(paddingValues),
                state = state,
                listState = listState,
                onNewEntryClick = onOpenScan,
                onImportEntriesClick = onOpenImports,
                onCopyEntryCodeClick = homeMasterViewModel::onCopyEntryCodeClick,
                onEditEntryClick = { entry -> onOpenManual(entry.id) },
                onDeleteEntryClick = homeMasterViewModel::onDeleteEntry,
                onEntriesSorted = { positions, _ -> homeMasterViewModel.onEntriesSorted(positions, onEntriesRearranged) },
                onRefreshEntries = homeMasterViewModel::onRefreshEntries
            )
        }
    )
}
