package me.proton.core.eventmanager.domain.entity

/** Where the current event of a loop stands. */
enum class State {
    /** Waits to be fetched. */
    Enqueued,
    Fetching,

    /** Fetched, not yet applied. */
    Persisted,
    NotifyEvents,
    NotifyResetAll,
    Completed
}
