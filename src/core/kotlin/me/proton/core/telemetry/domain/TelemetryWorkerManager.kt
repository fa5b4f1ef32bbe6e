package me.proton.core.telemetry.domain

import kotlin.time.Duration
import me.proton.core.domain.entity.UserId

interface TelemetryWorkerManager {

    /** Sends the waiting events of [userId] after [delay], unless a send is already waiting. */
    fun enqueueOrKeep(userId: UserId?, delay: Duration)

    /**
     * Drops the pending send of userId, if one is waiting.
     */
    fun cancel(userId: UserId?)
}
