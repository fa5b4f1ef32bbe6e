/*
 * The one way a sort can fail: saving the moved entries.
 */
package proton.android.authenticator.business.entries.application.sortall

import proton.android.authenticator.shared.common.domain.answers.AnswerReason

enum class SortEntriesReason : AnswerReason {
    CannotSaveEntries
}
