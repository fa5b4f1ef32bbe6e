/*
 * Events for the backup master screen: either Idle, or a backup failure that carries its reason.
 */
package proton.android.authenticator.features.backups.master.presentation

import proton.android.authenticator.business.backups.application.generate.GenerateBackupReason

internal sealed interface BackupMasterEvent {
    data object Idle : BackupMasterEvent
    data class OnBackupError(internal val reason: GenerateBackupReason) : BackupMasterEvent
}
