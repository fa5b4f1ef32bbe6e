package proton.android.authenticator.business.entries.application.importall

import proton.android.authenticator.shared.common.domain.answers.AnswerReason

/**
 * Why an import failed. Navigation carries a reason by its ordinal: new reasons go at the end.
 */
enum class ImportEntriesReason : AnswerReason {
    /**
     * Also covers files that could not be read at all.
     */
    BadContent,
    BadPassword,
    MissingPassword,
    DecryptionFailed,
    FileTooLarge
}
