package me.proton.core.eventmanager.domain

import me.proton.core.domain.entity.UserId

/**
 * Gives which loops to manage from what is stored on this device.
 */
interface EventManagerConfigProvider {

    /** The configs of the loops of [userId] that ran on this device. */
    suspend fun getAll(userId: UserId): List<EventManagerConfig>
}
