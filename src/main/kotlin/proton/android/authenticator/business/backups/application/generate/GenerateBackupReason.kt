/*
 * Failure reasons of a backup run, as set by BackupGenerator and GenerateBackupCommandHandler.
 */
package proton.android.authenticator.business.backups.application.generate

import proton.android.authenticator.shared.common.domain.answers.AnswerReason

enum class GenerateBackupReason : AnswerReason {
    CannotGenerate,
    NoEntries,
    NotEnabled,
    FileCreationFailed,
    MissingFileName
}
