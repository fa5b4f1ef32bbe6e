package me.proton.core.report.domain.entity

import kotlinx.serialization.Serializable

/** What the user reports: [title], [description], and whether the app's log goes with it. */
@Serializable
data class BugReport(
    val title: String,
    val description: String,
    val username: String,
    val email: String,
    val shouldAttachLog: Boolean = false
) {
    /**
     * The form checks these on trimmed text; this class itself accepts any length.
     */
    companion object {
        const val TITLE_MAX_LENGTH = 100
        const val DESCRIPTION_MIN_LENGTH = 10
        const val DESCRIPTION_MAX_LENGTH = 1000
    }
}

/** What the app tells of itself with every report. */
@Serializable
data class BugReportMeta(
    val appVersionName: String,
    val clientName: String,
    val osName: String,
    val osVersion: String
)

/** Where a report's sending is. */
sealed class BugReportResult {
    data object Enqueued : BugReportResult()
    data object InProgress : BugReportResult()
    data object Sent : BugReportResult()
    /**
     * A null message makes the form show its default failure text.
     */
    data class Failed(val message: String?) : BugReportResult()
}
