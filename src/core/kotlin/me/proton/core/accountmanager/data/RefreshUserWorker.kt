/*
 * Refreshes a user's data in the background with WorkManager. RefreshUserWorkManager enqueues one
 * unique request per user, built by getRequest, which passes the user id as input data and waits
 * for a network connection. doWork then reloads the user with refresh = true.
 */
package me.proton.core.accountmanager.data

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.ApiException
import me.proton.core.network.domain.ApiResult
import me.proton.core.user.domain.repository.UserRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/** Fetches the user of an account again from the API and keeps it; retried while the API cannot be reached. */
@HiltWorker
class RefreshUserWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val userRepository: UserRepository
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        // A missing id throws IllegalArgumentException here, before the try, so it fails the work.
        val userId = UserId(requireNotNull(inputData.getString(INPUT_USER_ID)) { "No user id given." })
        return try {
            userRepository.getUser(userId, refresh = true)
            Result.success()
        } catch (e: ApiException) {
            // Only connection errors are retried, with the exponential backoff set in getRequest:
            // about 30 s, then 60 s, then 120 s, and so on. Other API errors fail for good, and
            // exceptions that are not ApiException are not caught here.
            if (e.error is ApiResult.Error.Connection) Result.retry() else Result.failure()
        }
    }

    companion object {
        const val INPUT_USER_ID = "arg.userId"

        fun getRequest(userId: UserId) = OneTimeWorkRequestBuilder<RefreshUserWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
            .setInputData(workDataOf(INPUT_USER_ID to userId.id))
            .build()
    }
}

/** Schedules a [RefreshUserWorker] for a user (one at a time per user). */
class RefreshUserWorkManager @Inject constructor(
    private val workManager: WorkManager
) {
    fun enqueue(userId: UserId) {
        // The unique name, for example refreshUserWork-abc for id abc, makes uniqueness per user.
        // REPLACE cancels a pending or running refresh for that user and enqueues this one, so
        // refreshes for one user never pile up.
        workManager.enqueueUniqueWork(
            "refreshUserWork-${userId.id}",
            ExistingWorkPolicy.REPLACE,
            RefreshUserWorker.getRequest(userId)
        )
    }
}
