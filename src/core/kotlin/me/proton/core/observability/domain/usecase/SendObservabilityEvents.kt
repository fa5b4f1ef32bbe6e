package me.proton.core.observability.domain.usecase

import me.proton.core.observability.domain.entity.ObservabilityEvent

/** Sends [events] to the API; throws when they were not taken. */
interface SendObservabilityEvents {
    /**
     * ProcessObservabilityEvents never calls this with an empty list.
     */
    suspend operator fun invoke(events: List<ObservabilityEvent>)
}
