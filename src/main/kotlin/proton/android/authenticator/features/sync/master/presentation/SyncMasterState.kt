/*
 * Everything the sync screen draws: whether sync is being turned on, and the pending event.
 */
package proton.android.authenticator.features.sync.master.presentation

internal data class SyncMasterState(
    internal val isLoading: Boolean,
    internal val event: SyncMasterEvent
)
