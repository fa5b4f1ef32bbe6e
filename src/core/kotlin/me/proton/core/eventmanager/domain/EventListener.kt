package me.proton.core.eventmanager.domain

import me.proton.core.eventmanager.domain.entity.Action
import me.proton.core.eventmanager.domain.entity.Event
import me.proton.core.eventmanager.domain.entity.EventsResponse

/**
 * Applies its part of the events of a loop of its [type] to what the app keeps: entities of type [T], keyed by [K].
 * Listeners are notified in their [order], all in one transaction with the loop's progress.
 */
abstract class EventListener<K, T : Any> {

    /**
     * Only managers of a config with the same listener type subscribe this listener.
     */
    abstract val type: Type

    /**
     * Lower order is notified first; equal orders have no set order.
     */
    abstract val order: Int

    /** Runs [block] in a transaction of the listener's database. */
    open suspend fun <R> inTransaction(block: suspend () -> R): R = block()

    /** This listener's events in [response], or null when it holds none. */
    abstract suspend fun deserializeEvents(config: EventManagerConfig, response: EventsResponse): List<Event<K, T>>?

    open suspend fun onCreate(config: EventManagerConfig, entities: List<T>) = Unit

    open suspend fun onUpdate(config: EventManagerConfig, entities: List<T>) = Unit

    open suspend fun onPartial(config: EventManagerConfig, entities: List<T>) = Unit

    open suspend fun onDelete(config: EventManagerConfig, keys: List<K>) = Unit

    /** The API asked to fetch everything again: what the events would have changed may be stale. */
    open suspend fun onResetAll(config: EventManagerConfig) = Unit

    /** Deserializes and applies this listener's events in [response]. */
    suspend fun notifyEvents(config: EventManagerConfig, response: EventsResponse) {
        // Null is treated as no events: nothing is called, not even inTransaction.
        val events = deserializeEvents(config, response).orEmpty()
        if (events.isEmpty()) return
        // Applied by action, Create, Update, Partial then Delete, whatever their order in the
        // answer.
        val byAction = events.groupBy { it.action }
        inTransaction {
            // Events without an entity are dropped here; only Delete goes by key.
            byAction[Action.Create]?.let { created -> onCreate(config, created.mapNotNull { it.entity }) }
            byAction[Action.Update]?.let { updated -> onUpdate(config, updated.mapNotNull { it.entity }) }
            byAction[Action.Partial]?.let { partial -> onPartial(config, partial.mapNotNull { it.entity }) }
            byAction[Action.Delete]?.let { deleted -> onDelete(config, deleted.map { it.key }) }
        }
    }

    enum class Type { Core }
}
