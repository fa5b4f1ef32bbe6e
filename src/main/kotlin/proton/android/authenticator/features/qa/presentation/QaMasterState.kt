/*
 * Immutable snapshot of installation time, its display text and backup settings for the QA
 * presentation layer.
 */
package proton.android.authenticator.features.qa.presentation

import proton.android.authenticator.business.backups.domain.BackupFrequencyType

data class QaMasterState(
    val installationTime: Long?,
    val formattedInstallationTime: String?,
    val backUpEnabled: Boolean,
    val backUpFrequency: BackupFrequencyType,
) {

    companion object {

        /**
         * Times start null and backups off; the non-nullable frequency still needs a value, so
         * Daily fills it.
         */
        val default: QaMasterState = QaMasterState(
            installationTime = null,
            formattedInstallationTime = null,
            backUpEnabled = false,
            backUpFrequency = BackupFrequencyType.Daily
        )

    }

}
