package me.proton.core.telemetry.domain

import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.launch
import me.proton.core.domain.entity.UserId
import me.proton.core.telemetry.domain.entity.TelemetryEvent
import me.proton.core.telemetry.domain.repository.TelemetryRepository
import me.proton.core.telemetry.domain.usecase.IsTelemetryEnabled
import me.proton.core.util.kotlin.CoroutineScopeProvider

/**
 * Gathers usage events of a user (null: of no account) and has them sent in the background, [SEND_DELAY] after the
 * first one that waits. Nothing is kept while the user's telemetry is off.
 */
@Singleton
class TelemetryManager @Inject constructor(
    private val isTelemetryEnabled: IsTelemetryEnabled,
    private val repository: TelemetryRepository,
    private val scopeProvider: CoroutineScopeProvider,
    private val workerManager: TelemetryWorkerManager
) {

    /**
     * Returns at once; the work runs on the global supervised scope, so its failures never reach
     * the caller.
     */
    fun enqueue(userId: UserId?, event: TelemetryEvent) {
        scopeProvider.GlobalDefaultSupervisedScope.launch {
            // Checked for each event: once telemetry is off, the next event drops all waiting
            // events and the pending send.
            if (!isTelemetryEnabled(userId)) {
                repository.deleteAllEvents(userId)
                workerManager.cancel(userId)
                return@launch
            }
            repository.addEvent(userId, event)
            // Keep: later events join the send already waiting, so it fires 30 s after the first
            // waiting event, not the last.
            workerManager.enqueueOrKeep(userId, SEND_DELAY)
        }
    }

    companion object {
        val SEND_DELAY = 30.seconds
    }
}
