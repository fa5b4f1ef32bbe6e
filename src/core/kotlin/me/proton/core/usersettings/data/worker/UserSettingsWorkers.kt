/*
 * Runs user-settings jobs in the background with WorkManager. enqueueFor schedules one worker per
 * user under a unique name, with the user id in the input data and a network constraint. forUser
 * reads that id back and turns the block's outcome into success, retry on a connection error, or
 * failure. FetchUserSettingsWorker refreshes the stored settings, and UpdateUserSettingsWorker
 * sends the device's consent to the API.
 */
package me.proton.core.usersettings.data.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CancellationException
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.ApiException
import me.proton.core.network.domain.ApiResult
import me.proton.core.usersettings.domain.repository.UserSettingsRepository
import me.proton.core.usersettings.domain.usecase.GetUserSettings
import me.proton.core.usersettings.domain.usecase.UpdateUserSettingsRemote

internal const val KEY_USER_ID = "userId"

/** Runs [block] for the worker's user: tried again later when the API could not be reached. */
internal suspend fun CoroutineWorker.forUser(block: suspend (UserId) -> Unit): androidx.work.ListenableWorker.Result {
    // A missing id gives failure rather than retry, since a retry would read the same input.
    val userId = inputData.getString(KEY_USER_ID)?.let(::UserId) ?: return androidx.work.ListenableWorker.Result.failure()
    return try {
        block(userId)
        androidx.work.ListenableWorker.Result.success()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other exception, including an ApiException with another error, ends the work for
        // good.
        if ((e as? ApiException)?.error is ApiResult.Error.Connection) androidx.work.ListenableWorker.Result.retry()
        else androidx.work.ListenableWorker.Result.failure()
    }
}

/**
 * The unique name joins the worker's simple name and the user id, e.g. FetchUserSettingsWorker-42
 * for id 42. REPLACE therefore drops any pending run of the same worker for the same user, and
 * other users and workers are left alone.
 */
internal inline fun <reified W : CoroutineWorker> WorkManager.enqueueFor(userId: UserId) = enqueueUniqueWork(
    "${W::class.java.simpleName}-${userId.id}",
    ExistingWorkPolicy.REPLACE,
    OneTimeWorkRequest.Builder(W::class.java)
        .setInputData(workDataOf(KEY_USER_ID to userId.id))
        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        .addTag(W::class.java.name)
        .build()
)

/** Fetches the user's settings again (once the network is back) and keeps them. */
@HiltWorker
class FetchUserSettingsWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val getUserSettings: GetUserSettings
) : CoroutineWorker(context, workerParameters) {

    // refresh = true forces the API fetch, and the repository stores the result.
    override suspend fun doWork(): Result = forUser { getUserSettings(it, refresh = true) }

    companion object {
        fun enqueue(workManager: WorkManager, userId: UserId) = workManager.enqueueFor<FetchUserSettingsWorker>(userId)
    }
}

/**
 * Sends the device's consent settings to the user's settings on the API (once the network is back); refused, the
 * API's settings are fetched again.
 */
@HiltWorker
class UpdateUserSettingsWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val updateUserSettingsRemote: UpdateUserSettingsRemote,
    private val repository: UserSettingsRepository
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result = forUser { userId ->
        try {
            updateUserSettingsRemote(userId)
        } catch (e: ApiException) {
            // When the API refuses the change, the stored settings are fetched again to match the
            // server. The rethrow then makes forUser return failure, while a connection error
            // leads to retry.
            if (e.error !is ApiResult.Error.Connection) repository.getUserSettings(userId, refresh = true)
            throw e
        }
    }

    companion object {
        fun enqueue(workManager: WorkManager, userId: UserId) = workManager.enqueueFor<UpdateUserSettingsWorker>(userId)
    }
}
