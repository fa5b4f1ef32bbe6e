/*
 * WorkManager job that processes the waiting usage events of the user named in its input data.
 * Cancellation is passed on, and any other failure is logged and turned into a retry, so events
 * stay queued for a later run.
 */
package me.proton.core.telemetry.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CancellationException
import me.proton.core.domain.entity.UserId
import me.proton.core.telemetry.domain.usecase.ProcessTelemetryEvents
import me.proton.core.util.kotlin.CoreLogger

/** Sends the waiting usage events of its user; a failed send is tried again later. */
class TelemetryWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val processTelemetryEvents: ProcessTelemetryEvents
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = try {
        // An absent user id input gives null, which processes the events of no account.
        processTelemetryEvents(inputData.getString(KEY_USER_ID)?.let(::UserId))
        Result.success()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        CoreLogger.w(TAG, e)
        // WorkManager runs the job again after its backoff delay.
        Result.retry()
    }

    companion object {
        const val KEY_USER_ID = "userId"
        private const val TAG = "TelemetryWorker"
    }
}
