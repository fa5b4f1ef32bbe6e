/*
 * Sends one bug report through the API. It builds the request from the report and its meta, reads
 * the log file only when the report asks for it, and throws when the call returns an error result.
 */
package me.proton.core.report.data.repository

import me.proton.core.network.data.ApiProvider
import me.proton.core.report.data.api.BugReportRequest
import me.proton.core.report.data.api.ReportApi
import me.proton.core.report.domain.entity.BugReport
import me.proton.core.report.domain.entity.BugReportMeta
import me.proton.core.report.domain.provider.BugReportLogProvider
import me.proton.core.report.domain.repository.ReportRepository
import java.util.Optional
import javax.inject.Inject

class ReportRepositoryImpl @Inject constructor(
    private val apiProvider: ApiProvider,
    private val bugReportLogProvider: Optional<BugReportLogProvider>
) : ReportRepository {

    override suspend fun sendReport(bugReport: BugReport, meta: BugReportMeta) {
        // The log is null when the report does not ask for it, when no provider is bound, or when
        // getLog returns null. readText loads the whole file into memory as one string.
        val logs = if (bugReport.shouldAttachLog) bugReportLogProvider.orElse(null)?.getLog()?.readText() else null
        val request = BugReportRequest(
            osName = meta.osName,
            osVersion = meta.osVersion,
            client = meta.clientName,
            clientVersion = meta.appVersionName,
            clientType = CLIENT_TYPE_OTHER,
            title = bugReport.title,
            description = bugReport.description,
            username = bugReport.username,
            email = bugReport.email,
            logs = logs
        )
        // valueOrThrow throws on an error result. BugReportWorker turns a connection error into a
        // retry and any other error into a failure.
        apiProvider.get<ReportApi>().invoke { sendBugReport(request) }.valueOrThrow
    }

    private companion object {
        const val CLIENT_TYPE_OTHER = 3
    }
}
