package me.proton.core.report.domain.usecase

import kotlinx.coroutines.flow.Flow
import me.proton.core.report.domain.entity.BugReport
import me.proton.core.report.domain.entity.BugReportResult

/** Sends a bug report in the background: the report's way, until it is sent or failed. */
interface SendBugReport {
    /**
     * The form treats every result other than Sent and Failed as still sending.
     */
    operator fun invoke(bugReport: BugReport): Flow<BugReportResult>
}
