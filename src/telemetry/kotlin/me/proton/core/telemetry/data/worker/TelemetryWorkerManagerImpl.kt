/*
 * Schedules telemetry sends as unique one-time work, one per user, that runs only while the device
 * has a network connection. KEEP leaves a job that is already pending or running in place, so
 * repeated calls neither postpone it nor stack copies.
 */
package me.proton.core.telemetry.data.worker

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.time.Duration
import me.proton.core.domain.entity.UserId
import me.proton.core.telemetry.domain.TelemetryWorkerManager

class TelemetryWorkerManagerImpl @Inject constructor(
    private val workManager: WorkManager
) : TelemetryWorkerManager {

    override fun enqueueOrKeep(userId: UserId?, delay: Duration) {
        val request = OneTimeWorkRequestBuilder<TelemetryWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInitialDelay(delay.inWholeMilliseconds, TimeUnit.MILLISECONDS)
            .setInputData(workDataOf(TelemetryWorker.KEY_USER_ID to userId?.id))
            .build()
        workManager.enqueueUniqueWork(workName(userId), ExistingWorkPolicy.KEEP, request)
    }

    override fun cancel(userId: UserId?) {
        workManager.cancelUniqueWork(workName(userId))
    }

    /**
     * User id "abc" gives "TelemetryWorker-abc"; a null user gives "TelemetryWorker-no_user". The
     * cancel call uses the same name.
     */
    private fun workName(userId: UserId?) = "TelemetryWorker-${userId?.id ?: "no_user"}"
}
