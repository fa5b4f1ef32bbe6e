/*
 * Lists the event loop configs a user has, taken from the event metadata stored for them. distinct
 * merges rows that share a config, and a user with no stored metadata gets an empty list.
 */
package me.proton.core.eventmanager.data

import javax.inject.Inject
import me.proton.core.domain.entity.UserId
import me.proton.core.eventmanager.domain.EventManagerConfig
import me.proton.core.eventmanager.domain.EventManagerConfigProvider
import me.proton.core.eventmanager.domain.repository.EventMetadataRepository

class EventManagerConfigProviderImpl @Inject constructor(
    private val eventMetadataRepository: EventMetadataRepository
) : EventManagerConfigProvider {

    override suspend fun getAll(userId: UserId): List<EventManagerConfig> =
        eventMetadataRepository.getAll(userId).map { it.config }.distinct()
}
