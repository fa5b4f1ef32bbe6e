/*
 * The single failure of saving backup settings: an IOException.
 */
package proton.android.authenticator.business.backups.application.update

import proton.android.authenticator.shared.common.domain.answers.AnswerReason

enum class UpdateBackupReason : AnswerReason {
    CannotSaveBackup
}
