package me.proton.core.testing

import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

/**
 * A test WorkManager whose workers are made by their committed assisted factories ([factories], by worker class,
 * filled before work runs), as the app's worker factory makes them. Work waits until [run] meets its constraints.
 */
class TestWorkers {

    val factories = mutableMapOf<Class<out ListenableWorker>, () -> WorkerAssistedFactory<out ListenableWorker>>()

    private val context: Context = ApplicationProvider.getApplicationContext()

    val workManager: WorkManager = run {
        val workerFactory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                factories[Class.forName(workerClassName)]?.invoke()?.create(appContext, workerParameters)
        }
        // SynchronousExecutor runs WorkManager's internal tasks on the calling thread.
        val configuration = Configuration.Builder().setExecutor(SynchronousExecutor()).setWorkerFactory(workerFactory).build()
        WorkManagerTestInitHelper.initializeTestWorkManager(context, configuration)
        WorkManager.getInstance(context)
    }

    /**
     * Runs the enqueued one-time work of [worker] that did not run yet (waiting for it to be enqueued) and returns how
     * each ended (ENQUEUED: to be retried).
     */
    suspend fun run(worker: Class<out ListenableWorker>): List<WorkInfo.State> = withTimeout(10_000) {
        var pending = emptyList<WorkInfo>()
        while (pending.isEmpty()) {
            pending = workManager.getWorkInfosByTag(worker.name).get().filter {
                // An attempt count of 0 leaves out work already run and now waiting for a retry.
                // Periodic work returns to ENQUEUED after each run, so the wait below would not
                // end.
                it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount == 0 && it.periodicityInfo == null
            }
            if (pending.isEmpty()) delay(10)
        }
        val driver = requireNotNull(WorkManagerTestInitHelper.getTestDriver(context))
        pending.map { work ->
            driver.setAllConstraintsMet(work.id)
            driver.setInitialDelayMet(work.id)
            var info = workManager.getWorkInfoById(work.id).get()!!
            // ENQUEUED with no attempt yet means the work has not started. ENQUEUED after an
            // attempt means a retry, which is returned as ENQUEUED.
            while (info.state == WorkInfo.State.RUNNING || info.state == WorkInfo.State.ENQUEUED && info.runAttemptCount == 0) {
                delay(10)
                info = workManager.getWorkInfoById(work.id).get()!!
            }
            info.state
        }
    }
}
