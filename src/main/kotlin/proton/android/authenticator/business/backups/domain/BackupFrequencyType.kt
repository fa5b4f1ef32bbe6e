package proton.android.authenticator.business.backups.domain

/**
 * How often backups run; QA is a short period for testing from the QA menu.
 */
enum class BackupFrequencyType {
    /**
     * Daily is also what an unset or unrecognised stored frequency reads as.
     */
    Daily,
    Weekly,
    Monthly,
    QA
}
