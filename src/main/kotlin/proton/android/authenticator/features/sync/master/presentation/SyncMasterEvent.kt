/*
 * One-off outcomes that the sync screen reacts to. Idle means nothing is pending, and OnSyncError
 * carries which sync action failed.
 */
package proton.android.authenticator.features.sync.master.presentation

import proton.android.authenticator.features.sync.shared.SyncErrorType

internal sealed interface SyncMasterEvent {

    data object Idle : SyncMasterEvent

    data object OnSyncEnabled : SyncMasterEvent

    data class OnSyncError(internal val errorType: SyncErrorType) : SyncMasterEvent

}
