package me.proton.core.eventmanager.domain

import me.proton.core.domain.entity.UserId

/** The one [EventManager] of each config, with the listeners of its type. */
interface EventManagerProvider {

    /**
     * The same instance for the same config for the life of the provider.
     */
    suspend fun get(config: EventManagerConfig): EventManager

    /** The managers of the loops of [userId] that ran on this device. */
    suspend fun getAll(userId: UserId): List<EventManager>
}
