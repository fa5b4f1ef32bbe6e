/*
 * Schedules and runs one background self-audit per user. Scheduler enqueues a one-time request
 * that carries the user id under INPUT_USER_ID, and doWork reads that id back, calls RunSelfAudit
 * and turns the outcome into a WorkManager result. An audit that throws asks for a retry, while an
 * audit that reports failure ends the work as failed.
 */
package me.proton.core.keytransparency.data

import android.content.Context
import androidx.hilt.work.HiltWorker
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
import me.proton.core.keytransparency.domain.RunSelfAudit
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/** Runs the key transparency self-audit of a user; a failed audit is logged and kept as a failed work result. */
@HiltWorker
class SelfAuditWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val runSelfAudit: RunSelfAudit
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        val userId = UserId(requireNotNull(inputData.getString(INPUT_USER_ID)) { "No user id given." })
        // Any exception from the audit becomes a retry, so WorkManager runs the work again later.
        // A missing user id throws before this point instead.
        val result = runCatching { runSelfAudit(userId) }.getOrElse { return Result.retry() }
        // A null result counts as success, the same as a result whose isSuccess is true.
        return if (result == null || result.isSuccess) Result.success() else Result.failure()
    }

    class Scheduler @Inject constructor(private val workManager: WorkManager) {
        fun scheduleSelfAudit(userId: UserId, delaySeconds: Long) {
            val request = OneTimeWorkRequestBuilder<SelfAuditWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInitialDelay(delaySeconds, TimeUnit.SECONDS)
                .setInputData(workDataOf(INPUT_USER_ID to userId.id))
                .build()
            // KEEP with a per-user name means that while a request for this user is still queued
            // or running, a new request is dropped, so a second call neither stacks nor shortens
            // the delay.
            workManager.enqueueUniqueWork("selfAuditWork-${userId.id}", ExistingWorkPolicy.KEEP, request)
        }
    }

    companion object {
        const val INPUT_USER_ID = "arg.userId"
    }
}
