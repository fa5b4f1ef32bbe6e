/*
 * Closed set of screen events; because the interface is sealed, a when over it without else must
 * handle all five, and two of them carry an Int payload.
 */
package proton.android.authenticator.features.settings.master.presentation

internal sealed interface SettingsMasterEvent {

    data object Idle : SettingsMasterEvent

    data object OnSyncDisabled : SettingsMasterEvent

    data object OnSyncEnabled : SettingsMasterEvent

    data class OnEntriesExportError(internal val errorReason: Int) : SettingsMasterEvent

    data class OnEntriesExportSuccess(internal val exportedEntriesCount: Int) : SettingsMasterEvent

}
