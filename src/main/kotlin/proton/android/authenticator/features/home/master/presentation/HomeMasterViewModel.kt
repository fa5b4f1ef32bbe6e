/*
 * Builds the home list state by combining four sources: the entries paired with their codes, the
 * search query, the settings and a refreshing flag. Every emission of any of them rebuilds the
 * whole state in createState, which filters by the query, attaches the codes and computes each
 * entry's remaining seconds from the current time. The actions copy a code, delete an entry with
 * an undo that restores it, save a new order and sync all entries. Each action reports failure
 * through a snackbar rather than through the state.
 */
package proton.android.authenticator.features.home.master.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import proton.android.authenticator.business.entries.application.syncall.SyncEntriesReason
import proton.android.authenticator.business.entrycodes.domain.EntryCode
import proton.android.authenticator.business.settings.domain.Settings
import proton.android.authenticator.business.settings.domain.SettingsSearchBarType
import proton.android.authenticator.features.home.master.R
import proton.android.authenticator.features.home.master.usecases.DeleteEntryUseCase
import proton.android.authenticator.features.home.master.usecases.ObserveEntryCodesUseCase
import proton.android.authenticator.features.home.master.usecases.RestoreEntryUseCase
import proton.android.authenticator.features.home.master.usecases.SortEntriesUseCase
import proton.android.authenticator.features.shared.entries.presentation.EntryModel
import proton.android.authenticator.features.shared.entries.usecases.ObserveEntryModelsUseCase
import proton.android.authenticator.features.shared.entries.usecases.SyncEntriesModelsUseCase
import proton.android.authenticator.features.shared.usecases.clipboards.CopyToClipboardUseCase
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase
import proton.android.authenticator.features.shared.usecases.snackbars.DispatchSnackbarEventUseCase
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.models.SnackbarEvent
import proton.android.authenticator.shared.common.domain.providers.TimeProvider
import proton.android.authenticator.shared.ui.R as UiR

/**
 * The entries with their live codes, narrowed by the search query, shown as the settings say; copy, delete (with
 * undo), reorder and sync.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class HomeMasterViewModel @Inject constructor(
    private val observeEntryModelsUseCase: ObserveEntryModelsUseCase,
    private val observeEntryCodesUseCase: ObserveEntryCodesUseCase,
    observeSettingsUseCase: ObserveSettingsUseCase,
    private val copyToClipboardUseCase: CopyToClipboardUseCase,
    private val deleteEntryUseCase: DeleteEntryUseCase,
    private val dispatchSnackbarEventUseCase: DispatchSnackbarEventUseCase,
    private val restoreEntryUseCase: RestoreEntryUseCase,
    private val sortEntriesUseCase: SortEntriesUseCase,
    private val syncEntriesModelsUseCase: SyncEntriesModelsUseCase,
    private val timeProvider: TimeProvider
) : ViewModel() {

    /**
     * Starts empty, which matches every entry, because contains of an empty string is always true.
     */
    private val searchQueryFlow = MutableStateFlow("")

    /**
     * True only while a sync launched by onRefreshEntries is running; it drives the
     * pull-to-refresh indicator.
     */
    private val isRefreshingFlow = MutableStateFlow(false)

    /** The entries with the codes the generator gives for them, paired so that both are always of the same entries. */
    private val entriesWithCodesFlow = observeEntryModelsUseCase().flatMapLatest { entryModels ->
        if (entryModels.isEmpty()) {
            // An empty list emits once without asking for codes, and the pair keeps the
            // destructuring in the combine below the same for both branches.
            flowOf(emptyList<EntryModel>() to emptyList())
        } else {
            // flatMapLatest cancels the previous codes subscription whenever the entry list
            // changes, so codes always come from a request for the current entries.
            observeEntryCodesUseCase(entryModels).map { entryCodes -> entryModels to entryCodes }
        }
    }

    /**
     * Missing settings fall back to Settings.Default. The initial Loading state puts the search
     * bar at the bottom until the first combined value arrives, and the upstream stays active for
     * five seconds after the last collector leaves.
     */
    val stateFlow: StateFlow<HomeMasterState> = combine(
        entriesWithCodesFlow,
        searchQueryFlow,
        observeSettingsUseCase(),
        isRefreshingFlow
    ) { (entryModels, entryCodes), searchQuery, settings, isRefreshing ->
        createState(entryModels, entryCodes, searchQuery, settings ?: Settings.Default, isRefreshing)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = HomeMasterState.Loading(searchQuery = "", showBottomBar = true)
    )

    private fun createState(
        entryModels: List<EntryModel>,
        entryCodes: List<EntryCode>,
        searchQuery: String,
        settings: Settings,
        isRefreshing: Boolean
    ): HomeMasterState {
        // Any search bar type other than Bottom puts the bar at the top.
        val showBottomBar = settings.searchBarType == SettingsSearchBarType.Bottom
        // Empty means no stored entries at all, whatever the query. A query that matches nothing
        // gives EmptySearch instead.
        if (entryModels.isEmpty()) {
            return HomeMasterState.Empty(searchQuery, showBottomBar, settings.isSyncEnabled, isRefreshing)
        }

        // Integer division truncates to whole seconds, for example 95_500 ms gives 95.
        val nowSeconds = timeProvider.currentMillis() / 1_000
        // If two codes carry the same entry id, associateBy keeps the last one.
        val entryCodesById = entryCodes.associateBy { entryCode -> entryCode.entryId }
        // Matches name or issuer as a case-insensitive substring, so "git" matches the issuer
        // "GitHub". Entries without a code are dropped by mapNotNull. For remaining seconds, with
        // period 30 and nowSeconds 95: 30 - 95 % 30 = 30 - 5 = 25. The result ranges from 1 to
        // period, and period must be above zero because the modulo divides by it.
        val entries = entryModels
            .filter { entryModel ->
                entryModel.name.contains(searchQuery, ignoreCase = true) || entryModel.issuer.contains(searchQuery, ignoreCase = true)
            }
            .mapNotNull { entryModel ->
                entryCodesById[entryModel.id]?.let { entryCode ->
                    HomeMasterEntryModel(
                        id = entryModel.id,
                        name = entryModel.name,
                        issuer = entryModel.issuer,
                        currentCode = entryCode.currentCode,
                        nextCode = entryCode.nextCode,
                        remainingSeconds = (entryModel.period - nowSeconds % entryModel.period).toInt(),
                        totalSeconds = entryModel.period
                    )
                }
            }

        // Reached when the query matched nothing, or when no matching entry had a code.
        return if (entries.isEmpty()) {
            HomeMasterState.EmptySearch(searchQuery, showBottomBar)
        } else {
            HomeMasterState.Ready(
                searchQuery = searchQuery,
                showBottomBar = showBottomBar,
                isSyncEnabled = settings.isSyncEnabled,
                isRefreshing = isRefreshing,
                entries = entries,
                isHideCodesEnabled = settings.isHideCodesEnabled,
                digitType = settings.digitType,
                isCodeChangeAnimationEnabled = settings.isCodeChangeAnimationEnabled
            )
        }
    }

    /**
     * Each change emits through combine and rebuilds the list; there is no debounce.
     */
    fun onEntryQueryChange(searchQuery: String) {
        searchQueryFlow.value = searchQuery
    }

    /** A hidden code is copied as sensitive, so that the system does not show it either. */
    fun onCopyEntryCodeClick(entry: HomeMasterEntryModel, isHideCodesEnabled: Boolean) {
        // The flag comes from the caller's rendered state and is not re-read from settings. The
        // snackbar is launched after the copy call returns.
        copyToClipboardUseCase(text = entry.currentCode, isSensitive = isHideCodesEnabled)
        dispatchSnackbar(R.string.home_snackbar_message_entry_copied)
    }

    fun onDeleteEntry(entry: HomeMasterEntryModel) {
        // A successful delete shows a snackbar whose undo action keeps the entry model and
        // restores it by id; a failure shows a plain message instead.
        viewModelScope.launch {
            when (deleteEntryUseCase(entry.id)) {
                is Answer.Success -> SnackbarEvent(
                    messageResId = R.string.home_snackbar_message_entry_deleted,
                    action = SnackbarEvent.Action(labelResId = UiR.string.home_snackbar_action_undo) { onRestoreEntry(entry) }
                ).also { snackbarEvent -> dispatchSnackbarEventUseCase(snackbarEvent) }

                is Answer.Failure -> dispatchSnackbar(R.string.home_snackbar_message_entry_delete_failed)
            }
        }
    }

    /**
     * Success shows nothing; only a failed restore is reported.
     */
    private suspend fun onRestoreEntry(entry: HomeMasterEntryModel) {
        if (restoreEntryUseCase(entry.id) is Answer.Failure) {
            dispatchSnackbar(R.string.home_snackbar_message_entry_restore_failed)
        }
    }

    /** [onSorted] runs once the new order is kept. */
    fun onEntriesSorted(positions: Map<String, Int>, onSorted: () -> Unit) {
        // On failure onSorted is not called, so the caller's pending order is left as it was.
        viewModelScope.launch {
            when (sortEntriesUseCase(positions)) {
                is Answer.Success -> onSorted()
                is Answer.Failure -> dispatchSnackbar(R.string.home_snackbar_message_entry_rearrange_failed)
            }
        }
    }

    /** Syncs all entries, not only the ones [entries] the search shows. */
    @Suppress("UNUSED_PARAMETER")
    fun onRefreshEntries(isSyncEnabled: Boolean, entries: List<HomeMasterEntryModel>) {
        // With sync off nothing is launched and isRefreshingFlow never changes, so the indicator
        // is not shown.
        if (!isSyncEnabled) {
            dispatchSnackbar(R.string.home_snackbar_message_entry_sync_disabled)
            return
        }

        viewModelScope.launch {
            // The flag brackets the sync, so the refresh indicator spins while the sync runs.
            isRefreshingFlow.value = true
            // first() takes the entry list once instead of observing it, so entries added during
            // the sync are not included. fold calls onFailure with the reason: UserNotFound gets
            // its own message, and every other reason gets the generic one.
            syncEntriesModelsUseCase(observeEntryModelsUseCase().first()).fold(
                onSuccess = {},
                onFailure = { reason ->
                    dispatchSnackbar(
                        when (reason) {
                            SyncEntriesReason.UserNotFound -> R.string.home_snackbar_message_entry_sync_unauthorized
                            else -> R.string.home_snackbar_message_entry_sync_failed
                        }
                    )
                }
            )
            isRefreshingFlow.value = false
        }
    }

    /**
     * Launches its own coroutine, so callers, suspending ones included, do not wait for the
     * snackbar to be queued.
     */
    private fun dispatchSnackbar(messageResId: Int) {
        viewModelScope.launch { dispatchSnackbarEventUseCase(SnackbarEvent(messageResId = messageResId)) }
    }

}
