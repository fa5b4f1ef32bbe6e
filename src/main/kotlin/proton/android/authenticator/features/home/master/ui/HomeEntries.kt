/*
 * Lays out the entry cards in a pull-to-refresh lazy list and lets a long press reorder them.
 * HomeEntriesDragState holds one drag at a time. start picks the visible item under the finger,
 * and drag moves its id within a working order as the card's centre crosses other items. arrange
 * feeds that order back into the list on each composition, and end returns the new order only if
 * it differs from the starting one. The dragged card follows the finger through a graphics-layer
 * offset from translation, while the other cards animate to their new slots.
 */
package proton.android.authenticator.features.home.master.ui

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex
import proton.android.authenticator.features.home.master.presentation.HomeMasterEntryModel
import proton.android.authenticator.features.home.master.presentation.HomeMasterState
import proton.android.authenticator.shared.ui.domain.theme.ThemeSpacing

/**
 * The entries with their codes. A tap copies the code; a long press picks the entry up to drag it to another place in
 * the list, and dropping it hands on the new places of all entries; pulling the list down syncs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeEntries(
    state: HomeMasterState.Ready,
    modifier: Modifier = Modifier,
    listState: LazyListState,
    onCopyEntryCodeClick: (HomeMasterEntryModel, Boolean) -> Unit,
    onEditEntryClick: (HomeMasterEntryModel) -> Unit,
    onDeleteEntryClick: (HomeMasterEntryModel) -> Unit,
    onEntriesSorted: (Map<String, Int>, List<HomeMasterEntryModel>) -> Unit,
    onRefreshEntries: (Boolean, List<HomeMasterEntryModel>) -> Unit
) {
    // Remembered per list state, so the drag survives recompositions; a new list state starts a
    // fresh drag state.
    val dragState = remember(listState) { HomeEntriesDragState(listState) }
    // While a drag runs this is the working order, so the list shows the dragged entry in its new
    // slot before anything is saved.
    val entries = dragState.arrange(state.entries)
    // The gesture block below is keyed only on the drag state and is not restarted on
    // recomposition, so it reads the latest list and callback through these updated states rather
    // than the values it captured when it started.
    val currentEntries by rememberUpdatedState(entries)
    val currentOnEntriesSorted by rememberUpdatedState(onEntriesSorted)

    PullToRefreshBox(
        isRefreshing = state.isRefreshing,
        onRefresh = { onRefreshEntries(state.isSyncEnabled, state.entries) },
        modifier = modifier
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(dragState) {
                    // Only a long press starts a drag, so a plain tap still reaches the card's
                    // click; a cancelled drag drops the working order without reporting it.
                    detectDragGesturesAfterLongPress(
                        onDragStart = { offset -> dragState.start(offset.y, currentEntries) },
                        onDrag = { change, dragAmount ->
                            change.consume()
                            dragState.drag(dragAmount.y)
                        },
                        onDragEnd = {
                            dragState.end()?.let { ids ->
                                val sortedEntries = currentEntries.associateBy { entry -> entry.id }.let { ids.mapNotNull(it::get) }
                                // Every id in the list gets its index, not only the moved one:
                                // after dragging A onto B in [A, B, C] the map is {B=0, A=1, C=2}.
                                currentOnEntriesSorted(ids.withIndex().associate { (index, id) -> id to index }, sortedEntries)
                            }
                        },
                        onDragCancel = { dragState.end() }
                    )
                },
            state = listState,
            verticalArrangement = Arrangement.spacedBy(ThemeSpacing.Medium)
        ) {
            // Keys are entry ids, which start reads back as the dragged id and which let
            // animateItem follow an entry as it moves.
            items(items = entries, key = { entry -> entry.id }) { entry ->
                val isDragged = entry.id == dragState.draggedId

                HomeEntryCard(
                    entry = entry,
                    state = state,
                    modifier = if (isDragged) {
                        // zIndex keeps the dragged card drawn above its neighbours, and the
                        // translation is read inside the graphicsLayer block, so finger moves
                        // redraw the card without recomposing the item.
                        Modifier
                            .zIndex(1f)
                            .graphicsLayer { translationY = dragState.translation(entry.id) }
                    } else {
                        // Only cards that are not being dragged animate to their slots; the
                        // dragged one is placed by its translation instead.
                        Modifier.animateItem()
                    },
                    onClick = { onCopyEntryCodeClick(entry, state.isHideCodesEnabled) },
                    onEditClick = { onEditEntryClick(entry) },
                    onDeleteClick = { onDeleteEntryClick(entry) }
                )
            }
        }
    }
}

/**
 * The entry being dragged and the order of the entries while it is; the list container's coordinates are the ones of
 * its items (the list has no content padding).
 */
private class HomeEntriesDragState(private val listState: LazyListState) {

    /**
     * Null when no drag is running; drag returns at once while it is null.
     */
    var draggedId by mutableStateOf<String?>(null)
        private set

    /**
     * Working order of ids during a drag and null otherwise; arrange falls back to the given
     * entries when it is null.
     */
    private var order by mutableStateOf<List<String>?>(null)

    /**
     * Total vertical finger movement since start, in pixels; it is kept as state because
     * translation reads it while drawing.
     */
    private var dragDistance by mutableFloatStateOf(0f)

    /**
     * The dragged item's top in list coordinates at the moment the drag began.
     */
    private var startOffset = 0

    /**
     * The ids as they stood at start, compared against the working order in end.
     */
    private var startOrder = emptyList<String>()

    /** The entries in their order while dragging (their codes as they are now), else as given. */
    fun arrange(entries: List<HomeMasterEntryModel>): List<HomeMasterEntryModel> = order
        ?.let { ids -> entries.associateBy { entry -> entry.id }.let { entriesById -> ids.mapNotNull(entriesById::get) } }
        ?: entries

    fun start(y: Float, entries: List<HomeMasterEntryModel>) {
        // Only an item whose span holds the touch starts a drag. With 100-pixel items and a
        // 16-pixel gap, y = 108 falls between the first item (0 until 100) and the second (116
        // until 216), so nothing starts.
        listState.layoutInfo.visibleItemsInfo
            .firstOrNull { item -> y.toInt() in item.offset until item.offset + item.size }
            ?.let { item ->
                draggedId = item.key as String
                startOffset = item.offset
                dragDistance = 0f
                // Taken from the list the caller passes, which outside a drag is the entries as
                // given.
                startOrder = entries.map { entry -> entry.id }
                order = startOrder
            }
    }

    fun drag(distance: Float) {
        val id = draggedId ?: return
        dragDistance += distance
        val items = listState.layoutInfo.visibleItemsInfo
        // If the dragged item is not among the laid-out visible items, the movement is only added
        // to the distance.
        val dragged = items.firstOrNull { item -> item.key == id } ?: return
        // The dragged card's centre as the finger has moved it. A card that started at 116 with
        // size 100 and moved 70 down has its centre at 116 + 70 + 50 = 236, inside a third item
        // spanning 232 until 332.
        val center = (startOffset + dragDistance + dragged.size / 2).toInt()
        // Nothing moves while the centre lies over no other visible item, such as the gap between
        // two cards.
        val target = items.firstOrNull { item -> item.key != id && center in item.offset until item.offset + item.size } ?: return
        // The target's index is read before the removal, because arguments are evaluated left to
        // right, so the dragged id takes the target's old slot. Moving A onto B in [A, B, C] gives
        // [B, A, C]; moving C onto A gives [C, A, B].
        order = order?.toMutableList()?.apply { add(indexOf(target.key), removeAt(indexOf(id))) }
    }

    /**
     * The gap between where the finger has carried the card's top and where the layout now places
     * it. A top of 116 moved 70 while laid out at 232 gives 186 - 232 = -46. The result is zero
     * when the item is not visible.
     */
    fun translation(id: String): Float = listState.layoutInfo.visibleItemsInfo
        .firstOrNull { item -> item.key == id }
        ?.let { item -> startOffset + dragDistance - item.offset }
        ?: 0f

    /** The ids of the entries in their new order, when the drag changed it. */
    fun end(): List<String>? {
        // This is list equality, so a drag that ends back in its starting slot reports nothing.
        val ids = order?.takeIf { ids -> ids != startOrder }
        // Clearing both fields ends the drag and makes arrange return the given entries again.
        draggedId = null
        order = null
        return ids
    }

}
