/*
 * Failures of deletion: an unknown id, or a database error on save.
 */
package proton.android.authenticator.business.entries.application.delete

import proton.android.authenticator.shared.common.domain.answers.AnswerReason

enum class DeleteEntryReason : AnswerReason {
    EntryNotFound,
    CannotSaveEntry
}
