/*
 * Failures of entry creation: bad input reported by the library, or a database error.
 */
package proton.android.authenticator.business.entries.application.create

import proton.android.authenticator.shared.common.domain.answers.AnswerReason

enum class CreateEntryReason : AnswerReason {
    InvalidEntry,
    CannotSaveEntry
}
