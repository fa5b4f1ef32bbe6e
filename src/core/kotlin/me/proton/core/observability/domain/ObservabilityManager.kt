package me.proton.core.observability.domain

import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.launch
import me.proton.core.observability.domain.entity.ObservabilityEvent
import me.proton.core.observability.domain.usecase.IsObservabilityEnabled
import me.proton.core.util.kotlin.CoroutineScopeProvider

/**
 * Gathers metric events and has them sent in the background, [SEND_DELAY] after the first one that waits. Nothing is
 * kept while metrics are off.
 */
@Singleton
class ObservabilityManager @Inject constructor(
    private val isObservabilityEnabled: IsObservabilityEnabled,
    private val repository: ObservabilityRepository,
    private val scopeProvider: CoroutineScopeProvider,
    private val workerManager: ObservabilityWorkerManager
) {

    fun enqueue(event: ObservabilityEvent) {
        // enqueue returns at once, and concurrent calls may store their events in any order. The
        // flag is checked for every event. While it is off, this event and all waiting ones are
        // dropped and the pending send is cancelled.
        scopeProvider.GlobalDefaultSupervisedScope.launch {
            if (!isObservabilityEnabled()) {
                repository.deleteAllEvents()
                workerManager.cancelAllWork()
                return@launch
            }
            repository.addEvent(event)
            // This runs after the event is added, so the worker finds it. Later calls do not push
            // the send further out.
            workerManager.enqueueOrKeep(SEND_DELAY)
        }
    }

    companion object {
        val SEND_DELAY = 30.seconds
    }
}
