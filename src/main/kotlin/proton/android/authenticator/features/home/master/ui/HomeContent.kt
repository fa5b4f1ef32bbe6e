/*
 * Renders the home screen body by choosing one composable per HomeMasterState variant and passing
 * it the caller's modifier plus the callbacks it uses. The caller holds the list scroll state and
 * every action, and this code only routes them.
 */
package proton.android.authenticator.features.home.master.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import proton.android.authenticator.features.home.master.presentation.HomeMasterEntryModel
import proton.android.authenticator.features.home.master.presentation.HomeMasterState
import proton.android.authenticator.shared.ui.domain.modifiers.applyIf
import proton.android.authenticator.shared.ui.domain.theme.ThemePadding

/**
 * Each branch extends the incoming modifier itself, so sizing differs. The empty, empty-search and
 * loading views fill the available size, and only the loading view also gets medium horizontal
 * padding. The ready list gets that padding but not fillMaxSize. listState goes only to the ready
 * list, new-entry and import go only to the empty view, and refresh goes to both.
 */
@Composable
fun HomeContent(
    modifier: Modifier = Modifier,
    state: HomeMasterState,
    listState: LazyListState,
    onNewEntryClick: () -> Unit,
    onImportEntriesClick: () -> Unit,
    onCopyEntryCodeClick: (HomeMasterEntryModel, Boolean) -> Unit,
    onEditEntryClick: (HomeMasterEntryModel) -> Unit,
    onDeleteEntryClick: (HomeMasterEntryModel) -> Unit,
    onEntriesSorted: (Map<String, Int>, List<HomeMasterEntryModel>) -> Unit,
    onRefreshEntries: (Boolean, List<HomeMasterEntryModel>) -> Unit
) {
    // The empty-search view calls applyIf with !state.showBottomBar to decide on imePadding.
    when (state) {
        is HomeMasterState.Empty -> HomeEmpty(
            state = state,
            modifier = modifier.fillMaxSize(),
            onNewEntryClick = onNewEntryClick,
            onImportEntries = onImportEntriesClick,
            onRefreshEntries = onRefreshEntries
        )

        is HomeMasterState.EmptySearch -> HomeEmptySearch(
            modifier = modifier
                .fillMaxSize()
                .applyIf(!state.showBottomBar) { imePadding() }
        )

        is HomeMasterState.Loading -> HomeLoading(
            state = state,
            modifier = modifier
                .fillMaxSize()
                .padding(horizontal = ThemePadding.Medium)
        )

        is HomeMasterState.Ready -> HomeEntries(
            state = state,
            modifier = modifier
                .padding(horizontal = ThemePadding.Medium),
            listState = listState,
            onCopyEntryCodeClick = onCopyEntryCodeClick,
            onEditEntryClick = onEditEntryClick,
            onDeleteEntryClick = onDeleteEntryClick,
            onEntriesSorted = onEntriesSorted,
            onRefreshEntries = onRefreshEntries
        )
    }
}
