package me.proton.core.observability.domain.usecase

import javax.inject.Inject
import me.proton.core.observability.domain.ObservabilityRepository

/**
 * Sends the waiting events in batches and forgets the sent ones; while metrics are off, forgets them all.
 */
class ProcessObservabilityEvents @Inject constructor(
    private val isObservabilityEnabled: IsObservabilityEnabled,
    private val repository: ObservabilityRepository,
    private val sendObservabilityEvents: SendObservabilityEvents
) {
    suspend operator fun invoke() {
        // The flag is read once, before any batch.
        if (!isObservabilityEnabled()) {
            repository.deleteAllEvents()
            return
        }
        // The loop runs until the store is empty, including events added while sending; 250 events
        // go as 100, 100, then 50. A batch is deleted only after its send succeeds, so a failure
        // throws with that batch still stored.
        while (true) {
            val events = repository.getEvents(BATCH_SIZE)
            if (events.isEmpty()) return
            sendObservabilityEvents(events)
            repository.deleteEvents(events)
        }
    }

    private companion object {
        const val BATCH_SIZE = 100
    }
}
