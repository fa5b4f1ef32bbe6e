/*
 * Export failures: the library could not export, or the document could not be written.
 */
package proton.android.authenticator.business.entries.application.exportall

import proton.android.authenticator.shared.common.domain.answers.AnswerReason

enum class ExportEntriesReason : AnswerReason {
    CannotExport,
    CannotWriteFile
}
