/*
 * Why a sync failed; SyncEntriesCommandHandler answers only the last two reasons.
 */
package proton.android.authenticator.business.entries.application.syncall

import proton.android.authenticator.shared.common.domain.answers.AnswerReason

enum class SyncEntriesReason : AnswerReason {
    UserNotFound,
    KeyNotFound,
    CannotSyncEntries,
    CannotSaveEntries
}
