/*
 * Schedules background runs of event loops with WorkManager, one unique periodic EventWorker per
 * config, and reports how often a loop should repeat given whether the app is in the foreground.
 * Work names derive from the config text, so enqueue and cancel address the same work for equal
 * configs.
 */
package me.proton.core.eventmanager.data.work

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import me.proton.core.eventmanager.data.db.EventManagerConverters
import me.proton.core.eventmanager.domain.EventManagerConfig
import me.proton.core.eventmanager.domain.work.EventWorkerManager
import me.proton.core.presentation.app.AppLifecycleProvider

/** Runs each loop as a periodic [EventWorker] every [BACKGROUND_INTERVAL]. */
class EventWorkerManagerImpl @Inject constructor(
    @ApplicationContext context: Context,
    private val workManager: WorkManager,
    private val appLifecycleProvider: AppLifecycleProvider
) : EventWorkerManager {

    override fun enqueue(config: EventManagerConfig) {
        // 30 minutes, above WorkManager's 15-minute floor for periodic work.
        val interval = BACKGROUND_INTERVAL.inWholeMinutes
        // Runs only with a network connection and waits a full interval first, so no run happens
        // right after enqueueing.
        val request = PeriodicWorkRequestBuilder<EventWorker>(interval, TimeUnit.MINUTES)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInitialDelay(interval, TimeUnit.MINUTES)
            .setInputData(EventWorker.inputData(config))
            .build()
        // KEEP leaves existing work of that name untouched and drops this request, so enqueueing
        // again does not restart the timer.
        workManager.enqueueUniquePeriodicWork(workName(config), ExistingPeriodicWorkPolicy.KEEP, request)
    }

    override fun cancel(config: EventManagerConfig) {
        workManager.cancelUniqueWork(workName(config))
    }

    override fun getRepeatInterval(): Duration = when (appLifecycleProvider.state.value) {
        AppLifecycleProvider.State.Foreground -> FOREGROUND_INTERVAL
        AppLifecycleProvider.State.Background -> BACKGROUND_INTERVAL
    }

    /**
     * E.g. "EventWorker-Core:abc" for user "abc".
     */
    private fun workName(config: EventManagerConfig) = "EventWorker-${converters.fromEventManagerConfigToString(config)}"

    private companion object {
        val FOREGROUND_INTERVAL = 30.seconds
        val BACKGROUND_INTERVAL = 30.minutes
        val converters = EventManagerConverters()
    }
}
