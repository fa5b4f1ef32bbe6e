package proton.android.authenticator.features.home.master.presentation

import proton.android.authenticator.business.settings.domain.SettingsDigitType

/**
 * The home screen: loading, no entries at all, none matching the search, or the entries found. [showBottomBar] tells
 * whether the search bar sits at the bottom (else at the top).
 */
sealed interface HomeMasterState {

    /**
     * Every state carries the query and the bar position, so the search bar can be drawn whatever
     * the list shows.
     */
    val searchQuery: String

    val showBottomBar: Boolean

    /**
     * Used only as the first value, before every source has emitted once.
     */
    data class Loading(
        override val searchQuery: String,
        override val showBottomBar: Boolean
    ) : HomeMasterState

    data class Empty(
        override val searchQuery: String,
        override val showBottomBar: Boolean,
        val isSyncEnabled: Boolean,
        val isRefreshing: Boolean
    ) : HomeMasterState

    /**
     * Entries exist, but none matches the query or has a code yet.
     */
    data class EmptySearch(
        override val searchQuery: String,
        override val showBottomBar: Boolean
    ) : HomeMasterState

    data class Ready(
        override val searchQuery: String,
        override val showBottomBar: Boolean,
        val isSyncEnabled: Boolean,
        val isRefreshing: Boolean,
        val entries: List<HomeMasterEntryModel>,
        val isHideCodesEnabled: Boolean,
        val digitType: SettingsDigitType,
        val isCodeChangeAnimationEnabled: Boolean
    ) : HomeMasterState

}
