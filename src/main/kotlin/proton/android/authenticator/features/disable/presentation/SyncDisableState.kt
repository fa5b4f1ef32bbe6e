/*
 * What the disable dialog needs: whether the disable run is in progress, and the event still to be
 * handled.
 */
package proton.android.authenticator.features.disable.presentation

internal data class SyncDisableState(
    internal val isLoading: Boolean,
    internal val event: SyncDisableEvent
)
