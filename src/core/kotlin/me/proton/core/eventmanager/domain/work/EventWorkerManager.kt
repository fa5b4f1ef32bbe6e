package me.proton.core.eventmanager.domain.work

import kotlin.time.Duration
import me.proton.core.eventmanager.domain.EventManagerConfig

/** Background runs of the event loops, for when the app does not run them itself. */
interface EventWorkerManager {

    /** Runs the loop of [config] regularly, the first time after the interval. */
    fun enqueue(config: EventManagerConfig)

    /**
     * Stops the regular runs that [enqueue] set up for [config].
     */
    fun cancel(config: EventManagerConfig)

    /** How long a loop waits between two runs, given whether the app is in the foreground now. */
    fun getRepeatInterval(): Duration
}
