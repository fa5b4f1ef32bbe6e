package me.proton.core.eventmanager.domain

import me.proton.core.eventmanager.domain.entity.EventId

/** The event loop of one [config]: fetches the events since the last one and hands them to its listeners. */
interface EventManager {

    val config: EventManagerConfig

    /**
     * True while the in-process loop runs.
     */
    val isStarted: Boolean

    fun subscribe(listener: EventListener<*, *>)

    /** Starts the loop: events are fetched now, then regularly (more often while the app is in the foreground). */
    suspend fun start()

    /**
     * Ends both the in-process runs and the background work.
     */
    suspend fun stop()

    /** Fetches and applies the events since the last one, until the API has no more. */
    suspend fun process()

    /** Runs [block] while no events are applied, e.g. a change whose own event must not race it. */
    suspend fun <R> runSuspended(block: suspend () -> R): R

    /** The id of the API's latest event. */
    suspend fun getLatestEventId(): EventId
}
