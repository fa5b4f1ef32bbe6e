package me.proton.core.eventmanager.domain

import me.proton.core.domain.entity.UserId

/** One event loop: whose events, from which [endpoint], for which [listenerType]. */
sealed class EventManagerConfig {
    abstract val userId: UserId
    abstract val listenerType: EventListener.Type
    /**
     * A path relative to the API, e.g. events at "<endpoint>/<event id>".
     */
    abstract val endpoint: String

    /** The account's own events: user, addresses, settings, notifications, pushes. */
    data class Core(override val userId: UserId) : EventManagerConfig() {
        override val listenerType = EventListener.Type.Core
        /**
         * Also part of every events call's path.
         */
        override val endpoint = "core/v4/events"
    }
}
