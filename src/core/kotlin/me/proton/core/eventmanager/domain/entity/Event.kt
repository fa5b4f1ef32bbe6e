package me.proton.core.eventmanager.domain.entity

/** A change of the entity [key]: what happened to it, and the entity (none when deleted). */
data class Event<K, T : Any>(
    val action: Action,
    val key: K,
    val entity: T?
)

/**
 * value is the API's number for the action.
 */
enum class Action(val value: Int) {
    Delete(0),
    Create(1),
    Update(2),
    Partial(3);

    companion object {
        /**
         * Throws NoSuchElementException for a number no action has.
         */
        fun map(value: Int): Action = entries.first { it.value == value }
    }
}
