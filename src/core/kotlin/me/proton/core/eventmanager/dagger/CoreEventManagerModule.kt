/*
 * Wires the event manager into the app-wide Dagger graph. The interface bindings map each domain
 * contract to its data implementation. The provider of event managers is built once for the app.
 * Because that provider is a singleton, the managers it keeps per config are shared by everything
 * that injects it.
 */
package me.proton.core.eventmanager.dagger

import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import me.proton.core.eventmanager.data.EventManagerConfigProviderImpl
import me.proton.core.eventmanager.data.EventManagerFactory
import me.proton.core.eventmanager.data.EventManagerProviderImpl
import me.proton.core.eventmanager.data.IsCoreEventManagerEnabledImpl
import me.proton.core.eventmanager.data.repository.EventMetadataRepositoryImpl
import me.proton.core.eventmanager.data.work.EventWorkerManagerImpl
import me.proton.core.eventmanager.domain.EventListener
import me.proton.core.eventmanager.domain.EventManagerConfigProvider
import me.proton.core.eventmanager.domain.EventManagerProvider
import me.proton.core.eventmanager.domain.IsCoreEventManagerEnabled
import me.proton.core.eventmanager.domain.repository.EventMetadataRepository
import me.proton.core.eventmanager.domain.work.EventWorkerManager

@Module
@InstallIn(SingletonComponent::class)
abstract class CoreEventManagerModule {

    @Binds
    abstract fun bindEventManagerConfigProvider(impl: EventManagerConfigProviderImpl): EventManagerConfigProvider

    @Binds
    abstract fun bindEventMetadataRepository(impl: EventMetadataRepositoryImpl): EventMetadataRepository

    @Binds
    abstract fun bindEventWorkerManager(impl: EventWorkerManagerImpl): EventWorkerManager

    @Binds
    abstract fun bindIsCoreEventManagerEnabled(impl: IsCoreEventManagerEnabledImpl): IsCoreEventManagerEnabled

    companion object {

        /** The listeners are the app's: it provides the set of those it uses. */
        @Provides
        @Singleton
        fun provideEventManagerProvider(
            factory: EventManagerFactory,
            configProvider: EventManagerConfigProvider,
            eventListeners: Set<@JvmSuppressWildcards EventListener<*, *>>
        ): EventManagerProvider = EventManagerProviderImpl(factory, configProvider, eventListeners)
    }
}
