/*
 * Why a restore failed: no entry with the id, or the database write failed.
 */
package proton.android.authenticator.business.entries.application.restore

import proton.android.authenticator.shared.common.domain.answers.AnswerReason

enum class RestoreEntryReason : AnswerReason {
    EntryNotFound,
    CannotSaveEntry
}
