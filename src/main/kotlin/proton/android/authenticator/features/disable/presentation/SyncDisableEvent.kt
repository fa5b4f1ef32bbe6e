/*
 * One-off outcomes of turning sync off; each is held in the state until the screen handles it, and
 * Idle means none is pending.
 */
package proton.android.authenticator.features.disable.presentation

import proton.android.authenticator.features.sync.shared.SyncErrorType

internal sealed interface SyncDisableEvent {

    data object Idle : SyncDisableEvent

    data object OnSyncDisabled : SyncDisableEvent

    data class OnSyncError(internal val errorType: SyncErrorType) : SyncDisableEvent

}
