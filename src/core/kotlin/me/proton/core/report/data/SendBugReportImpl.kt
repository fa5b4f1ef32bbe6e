/*
 * Turns a bug report into a one-off WorkManager job and reports its progress as a flow. invoke
 * builds the worker input from the report and the provided BugReportMeta, and enqueues the job to
 * run only on a connected network. It then maps each WorkInfo state of that job to a
 * BugReportResult until it reaches an end state.
 */
package me.proton.core.report.data

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformWhile
import me.proton.core.report.data.work.BugReportWorker
import me.proton.core.report.domain.entity.BugReport
import me.proton.core.report.domain.entity.BugReportMeta
import me.proton.core.report.domain.entity.BugReportResult
import me.proton.core.report.domain.usecase.SendBugReport
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider

/** Enqueues the report's [BugReportWorker] (once a network is there) and follows it. */
class SendBugReportImpl @Inject constructor(
    private val bugReportMetaProvider: Provider<BugReportMeta>,
    private val workManager: WorkManager
) : SendBugReport {

    override fun invoke(bugReport: BugReport): Flow<BugReportResult> {
        // The meta provider is asked on every call. After Result.retry, the first wait is 10 s and
        // then doubles (10, 20, 40 s and so on), and every bug report job carries the worker's
        // class name as a tag.
        val request = OneTimeWorkRequestBuilder<BugReportWorker>()
            .setInputData(BugReportWorker.inputData(bugReport, bugReportMetaProvider.get()))
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.SECONDS)
            .addTag(BugReportWorker::class.java.name)
            .build()
        workManager.enqueue(request)
        // filterNotNull skips the null WorkInfo values the flow can give. transformWhile emits
        // each result and stops after the first Sent or Failed, so the flow completes, for example
        // Enqueued, InProgress, Sent, then done. A retry puts the job back to ENQUEUED and the
        // flow keeps following it.
        return workManager.getWorkInfoByIdFlow(request.id).filterNotNull().map { info ->
            when (info.state) {
                // BLOCKED is shown to callers as Enqueued, since the report is still waiting to
                // run.
                WorkInfo.State.ENQUEUED, WorkInfo.State.BLOCKED -> BugReportResult.Enqueued
                WorkInfo.State.RUNNING -> BugReportResult.InProgress
                WorkInfo.State.SUCCEEDED -> BugReportResult.Sent
                // CANCELLED also ends as Failed. The message is null when the worker wrote no
                // KEY_ERROR.
                WorkInfo.State.FAILED, WorkInfo.State.CANCELLED ->
                    BugReportResult.Failed(info.outputData.getString(BugReportWorker.KEY_ERROR))
            }
        }.transformWhile { emit(it); it is BugReportResult.Enqueued || it is BugReportResult.InProgress }
    }
}
