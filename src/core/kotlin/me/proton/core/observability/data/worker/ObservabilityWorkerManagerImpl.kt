/*
 * Schedules the send job under one unique name and cancels it by that same name.
 */
package me.proton.core.observability.data.worker

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.time.Duration
import me.proton.core.observability.domain.ObservabilityWorkerManager

class ObservabilityWorkerManagerImpl @Inject constructor(
    private val workManager: WorkManager
) : ObservabilityWorkerManager {

    override fun enqueueOrKeep(delay: Duration) {
        val request = OneTimeWorkRequestBuilder<ObservabilityWorker>()
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInitialDelay(delay.inWholeMilliseconds, TimeUnit.MILLISECONDS)
            .build()
        // KEEP ignores a new request while the named work is pending or running, so the delay
        // counts from the first event. For example, events at 0 s and 10 s with a 30 s delay give
        // one send near 30 s, once a network is connected.
        workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request)
    }

    override fun cancelAllWork() {
        workManager.cancelUniqueWork(WORK_NAME)
    }

    private companion object {
        const val WORK_NAME = "me.proton.core.observability.data.worker.ObservabilityWorker"
    }
}
