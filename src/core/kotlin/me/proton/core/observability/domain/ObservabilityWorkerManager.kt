package me.proton.core.observability.domain

import kotlin.time.Duration

interface ObservabilityWorkerManager {

    /** Sends the waiting events after [delay], unless a send is already waiting. */
    fun enqueueOrKeep(delay: Duration)

    /**
     * Stored events are not touched.
     */
    fun cancelAllWork()
}
