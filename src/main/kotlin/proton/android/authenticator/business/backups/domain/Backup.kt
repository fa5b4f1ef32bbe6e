package proton.android.authenticator.business.backups.domain

import android.net.Uri

/**
 * The automatic backups' settings and state: on or off, how often, into which folder, how many were made and when
 * the last one was.
 */
data class Backup(
    val isEnabled: Boolean,
    val frequencyType: BackupFrequencyType,
    val count: Int,
    val lastBackupMillis: Long?,
    val directoryUri: Uri?
) {

    /**
     * An empty stored preference reads back as these same values, apart from frequency, which
     * depends on how the stored enum maps.
     */
    companion object {

        /** What applies before anything was stored: off, daily, none made, no folder. */
        val Default: Backup = Backup(
            isEnabled = false,
            frequencyType = BackupFrequencyType.Daily,
            count = 0,
            lastBackupMillis = null,
            directoryUri = null
        )

    }

}
