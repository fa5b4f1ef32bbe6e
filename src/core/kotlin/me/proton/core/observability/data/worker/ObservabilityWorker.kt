/*
 * Runs the event processing as background work and maps its outcome onto WorkManager results:
 * success when processing returns, retry on any other exception.
 */
package me.proton.core.observability.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CancellationException
import me.proton.core.observability.domain.usecase.ProcessObservabilityEvents
import me.proton.core.util.kotlin.CoreLogger

/** Sends the waiting metric events; a failed send is tried again later. */
class ObservabilityWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val processObservabilityEvents: ProcessObservabilityEvents
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = try {
        processObservabilityEvents()
        Result.success()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so that a stopped or cancelled job is not reported as a retry.
        throw e
    } catch (e: Exception) {
        CoreLogger.w(TAG, e)
        // The unsent events stay queued in memory, so the retry sends them again.
        Result.retry()
    }

    private companion object {
        const val TAG = "ObservabilityWorker"
    }
}
