package me.proton.core.observability.domain.usecase

/** Whether metrics may be gathered and sent. */
interface IsObservabilityEnabled {
    /**
     * This is checked both when an event is queued and when events are sent.
     */
    suspend operator fun invoke(): Boolean
}
