/*
 * The one way an unsync can fail: saving the cleared entries.
 */
package proton.android.authenticator.business.entries.application.unsyncall

import proton.android.authenticator.shared.common.domain.answers.AnswerReason

enum class UnsyncEntriesReason : AnswerReason {
    CannotSaveEntries
}
