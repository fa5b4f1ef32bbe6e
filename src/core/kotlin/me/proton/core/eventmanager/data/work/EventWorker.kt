/*
 * WorkManager worker that runs one pass of the event loop named in its input data, through the
 * EventManager the provider gives for that config. Connection failures ask WorkManager to retry;
 * other errors end the run as failed.
 */
package me.proton.core.eventmanager.data.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CancellationException
import me.proton.core.eventmanager.data.db.EventManagerConverters
import me.proton.core.eventmanager.domain.EventManagerConfig
import me.proton.core.eventmanager.domain.EventManagerProvider
import me.proton.core.network.domain.ApiException
import me.proton.core.network.domain.ApiResult
import me.proton.core.util.kotlin.CoreLogger

/** Runs the event loop of its config once; tried again later when the API could not be reached. */
@HiltWorker
class EventWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val eventManagerProvider: EventManagerProvider
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // Missing input fails the run without retry.
        val config = converters.fromStringToEventManagerConfig(inputData.getString(KEY_CONFIG))
            ?: return Result.failure()
        return try {
            eventManagerProvider.get(config).process()
            Result.success()
        } catch (e: CancellationException) {
            // Rethrown so a stopped worker ends as cancelled rather than reported as failed.
            throw e
        } catch (e: Exception) {
            CoreLogger.w(TAG, e)
            // Only an ApiException carrying a connection error is retried, under WorkManager's
            // backoff; any other error is final for this run.
            if ((e as? ApiException)?.error is ApiResult.Error.Connection) Result.retry() else Result.failure()
        }
    }

    companion object {
        private const val TAG = "EventWorker"
        private const val KEY_CONFIG = "config"
        private val converters = EventManagerConverters()

        /**
         * Must be the input of every request for this worker, since doWork reads KEY_CONFIG back
         * through the same converter.
         */
        fun inputData(config: EventManagerConfig): Data =
            workDataOf(KEY_CONFIG to converters.fromEventManagerConfigToString(config))
    }
}
