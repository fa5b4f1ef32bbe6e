/*
 * Derives the backups screen's view data from a stored Backup and the pending one-off event. The
 * enabled flag, the count and the last-backup time are copied as they are, a short folder name is
 * cut from the tree URI, and there are three frequency choices, each marked selected when it
 * matches the backup's frequency.
 */
package proton.android.authenticator.features.backups.master.presentation

import android.net.Uri
import proton.android.authenticator.business.backups.domain.Backup
import proton.android.authenticator.business.backups.domain.BackupFrequencyType
import proton.android.authenticator.features.backups.master.R
import proton.android.authenticator.shared.ui.domain.models.UiSelectorOption
import proton.android.authenticator.shared.ui.domain.models.UiText

internal data class BackupsMasterState(internal val backup: Backup, internal val event: BackupMasterEvent) {

    internal val isEnabled: Boolean = backup.isEnabled

    internal val count: Int = backup.count

    internal val lastBackupMillis: Long? = backup.lastBackupMillis

    /** The picked folder as the document provider names it, e.g. "Documents/Backups". */
    internal val directoryName: String? = backup.directoryUri?.let(Uri::getLastPathSegment)?.substringAfterLast(':')

    /**
     * Rebuilt with each state; if the backup's frequency is none of these three, no option is
     * selected and the frequency row shows no current value.
     */
    internal val frequencyOptions: List<BackupsMasterFrequencyOption> = listOf(
        BackupsMasterFrequencyOption(backup.frequencyType, BackupFrequencyType.Daily, R.string.backups_frequency_option_daily),
        BackupsMasterFrequencyOption(backup.frequencyType, BackupFrequencyType.Weekly, R.string.backups_frequency_option_weekly),
        BackupsMasterFrequencyOption(backup.frequencyType, BackupFrequencyType.Monthly, R.string.backups_frequency_option_monthly)
    )

    internal companion object {

        // Served by the view model's stateFlow until the first stored backup arrives.
        internal val Initial: BackupsMasterState = BackupsMasterState(Backup.Default, BackupMasterEvent.Idle)

    }

}

internal data class BackupsMasterFrequencyOption(
    override val selectedType: BackupFrequencyType,
    override val value: BackupFrequencyType,
    private val textResId: Int
) : UiSelectorOption<BackupFrequencyType> {

    /**
     * Worked out once at construction; for example, selectedType Weekly with value Weekly gives
     * true, and with value Daily gives false.
     */
    override val isSelected: Boolean = selectedType == value

    override val text: UiText = UiText.Resource(textResId)

}
