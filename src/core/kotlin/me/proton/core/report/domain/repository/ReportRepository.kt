package me.proton.core.report.domain.repository

import me.proton.core.report.domain.entity.BugReport
import me.proton.core.report.domain.entity.BugReportMeta

/**
 * sendReport throws when the report is not sent; the worker then retries only on a connection
 * error.
 */
interface ReportRepository {
    /** Sends [bugReport] with [meta] (and the log, when asked and the app has one). */
    suspend fun sendReport(bugReport: BugReport, meta: BugReportMeta)
}
