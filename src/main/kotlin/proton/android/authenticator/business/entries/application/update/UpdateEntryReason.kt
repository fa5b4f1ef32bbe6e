/*
 * Why an update failed: rejected params, an unknown id, or a failed database write.
 */
package proton.android.authenticator.business.entries.application.update

import proton.android.authenticator.shared.common.domain.answers.AnswerReason

enum class UpdateEntryReason : AnswerReason {
    InvalidEntry,
    EntryNotFound,
    CannotSaveEntry
}
