/*
 * Runs a WorkManager job that deletes one push on the API, taking the user id and push id from its
 * input data. A connection error asks WorkManager to retry. Any other exception marks the user's
 * pushes stale and ends the work as failed.
 */
package me.proton.core.push.data.remote.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CancellationException
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.ApiException
import me.proton.core.network.domain.ApiResult
import me.proton.core.push.domain.entity.PushId
import me.proton.core.push.domain.repository.PushRepository
import me.proton.core.push.domain.usecase.DeletePushRemote

/** Deletes a push on the API; when the API refuses, the user's pushes are fetched again to undo the local delete. */
class DeletePushWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val pushRepository: PushRepository,
    private val deletePushRemote: DeletePushRemote
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        // These requireNotNull checks sit outside the try, so missing input throws out of doWork
        // without marking anything stale.
        val userId = UserId(requireNotNull(inputData.getString(KEY_USER_ID)))
        val pushId = PushId(requireNotNull(inputData.getString(KEY_PUSH_ID)))
        return try {
            deletePushRemote(userId, pushId)
            Result.success()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a cancelled job is not handled as a failed delete.
            throw e
        } catch (e: Exception) {
            // Only an ApiException whose error is ApiResult.Error.Connection is retried. Every
            // other exception, such as an error response from the server, takes the stale-and-fail
            // path.
            if ((e as? ApiException)?.error is ApiResult.Error.Connection) return Result.retry()
            pushRepository.markAsStale(userId)
            Result.failure()
        }
    }

    companion object {
        /**
         * The enqueuer must set both keys as strings in the work's input data.
         */
        const val KEY_USER_ID = "userId"
        const val KEY_PUSH_ID = "pushId"
    }
}
