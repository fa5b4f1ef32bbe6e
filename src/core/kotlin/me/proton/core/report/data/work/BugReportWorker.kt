/*
 * WorkManager job that sends one bug report. The report and meta travel as JSON strings in the
 * input data: inputData writes them and doWork reads them back. A missing entry fails the job at
 * once. A connection error returns retry. Any other exception fails the job with its message under
 * KEY_ERROR, which SendBugReportImpl reports as BugReportResult.Failed.
 */
package me.proton.core.report.data.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import me.proton.core.network.domain.ApiException
import me.proton.core.network.domain.ApiResult
import me.proton.core.report.domain.entity.BugReport
import me.proton.core.report.domain.entity.BugReportMeta
import me.proton.core.report.domain.repository.ReportRepository

/** Sends one bug report; tried again later when the API could not be reached. */
@HiltWorker
class BugReportWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val reportRepository: ReportRepository
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Decoding happens outside the try, so an exception thrown here never becomes a retry or a
        // KEY_ERROR message.
        val report = inputData.getString(KEY_REPORT)?.let { Json.decodeFromString<BugReport>(it) } ?: return Result.failure()
        val meta = inputData.getString(KEY_META)?.let { Json.decodeFromString<BugReportMeta>(it) } ?: return Result.failure()
        return try {
            reportRepository.sendReport(report, meta)
            Result.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // e.message can be null. BugReportActivity then shows its default failure text.
            if ((e as? ApiException)?.error is ApiResult.Error.Connection) Result.retry()
            else Result.failure(workDataOf(KEY_ERROR to e.message))
        }
    }

    companion object {
        const val KEY_ERROR = "error"
        private const val KEY_REPORT = "report"
        private const val KEY_META = "meta"

        /**
         * The keys are private, so this is the only way to build the input that doWork expects.
         */
        fun inputData(report: BugReport, meta: BugReportMeta): Data =
            workDataOf(KEY_REPORT to Json.encodeToString(report), KEY_META to Json.encodeToString(meta))
    }
}
