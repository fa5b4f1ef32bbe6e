/*
 * Dagger builds EventManagerImpl through this factory, with the deserializer passed per call and
 * everything else injected.
 */
package me.proton.core.eventmanager.data

import dagger.assisted.AssistedFactory

@AssistedFactory
interface EventManagerFactory {
    fun create(eventDeserializer: EventDeserializer): EventManagerImpl
}
