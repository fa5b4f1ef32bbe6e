/*
 * Refreshes one user's stored pushes in the background by calling FetchPushesRemote with the user
 * id taken from the input data. A connection error returns retry, and every other exception
 * returns failure.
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
import me.proton.core.push.domain.usecase.FetchPushesRemote

/** Fetches the pushes of its user. */
class FetchPushesWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val fetchPushesRemote: FetchPushesRemote
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = try {
        // A missing user id makes requireNotNull throw IllegalArgumentException, which the generic
        // catch turns into failure, not retry.
        fetchPushesRemote(UserId(requireNotNull(inputData.getString(KEY_USER_ID))))
        Result.success()
    } catch (e: CancellationException) {
        // Rethrown so that the catch below does not report a cancelled job as failed.
        throw e
    } catch (e: Exception) {
        if ((e as? ApiException)?.error is ApiResult.Error.Connection) Result.retry() else Result.failure()
    }

    companion object {
        const val KEY_USER_ID = "userId"
    }
}
