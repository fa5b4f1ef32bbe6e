/*
 * Keeps one event manager per config for the app. A manager is created on first request, with a
 * deserializer for the config's kind and the app listeners whose type matches the config. The
 * mutex makes lookup and creation atomic, so concurrent callers get the same instance. getAll
 * resolves the configs stored for a user through the same path.
 */
package me.proton.core.eventmanager.data

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import me.proton.core.domain.entity.UserId
import me.proton.core.eventmanager.domain.EventListener
import me.proton.core.eventmanager.domain.EventManager
import me.proton.core.eventmanager.domain.EventManagerConfig
import me.proton.core.eventmanager.domain.EventManagerConfigProvider
import me.proton.core.eventmanager.domain.EventManagerProvider

class EventManagerProviderImpl(
    private val eventManagerFactory: EventManagerFactory,
    private val eventManagerConfigProvider: EventManagerConfigProvider,
    private val eventListeners: Set<EventListener<*, *>>
) : EventManagerProvider {

    private val mutex = Mutex()
    private val managers = mutableMapOf<EventManagerConfig, EventManager>()

    override suspend fun get(config: EventManagerConfig): EventManager = mutex.withLock {
        managers.getOrPut(config) {
            // The when is an expression, so it must cover every config kind. Each new kind needs a
            // deserializer branch here.
            val deserializer = when (config) {
                is EventManagerConfig.Core -> CoreEventDeserializer(config)
            }
            eventManagerFactory.create(deserializer).apply {
                // Listeners are attached only here, when the manager is created.
                eventListeners.filter { it.type == config.listenerType }.forEach { subscribe(it) }
            }
        }
    }

    override suspend fun getAll(userId: UserId): List<EventManager> =
        eventManagerConfigProvider.getAll(userId).map { get(it) }
}
