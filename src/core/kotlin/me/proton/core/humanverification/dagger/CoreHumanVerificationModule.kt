/*
 * Dagger module that binds the human- and device-verification interfaces, which the network layer
 * and the app inject, to their implementations, and provides the OkHttpClient used for the
 * verification page.
 */
package me.proton.core.humanverification.dagger

import dagger.Binds
import dagger.Module
import dagger.Provides
import me.proton.core.humanverification.data.DeviceVerificationListenerImpl
import me.proton.core.humanverification.data.DeviceVerificationProviderImpl
import me.proton.core.humanverification.data.HumanVerificationListenerImpl
import me.proton.core.humanverification.data.HumanVerificationManagerImpl
import me.proton.core.humanverification.data.HumanVerificationProviderImpl
import me.proton.core.humanverification.data.repository.HumanVerificationRepositoryImpl
import me.proton.core.humanverification.data.utils.NetworkRequestOverriderImpl
import me.proton.core.humanverification.domain.HumanVerificationExternalInput
import me.proton.core.humanverification.domain.HumanVerificationExternalInputImpl
import me.proton.core.humanverification.domain.HumanVerificationManager
import me.proton.core.humanverification.domain.HumanVerificationWorkflowHandler
import me.proton.core.humanverification.domain.repository.HumanVerificationRepository
import me.proton.core.humanverification.domain.utils.NetworkRequestOverrider
import me.proton.core.network.data.ApiManagerFactory
import me.proton.core.network.domain.deviceverification.DeviceVerificationListener
import me.proton.core.network.domain.deviceverification.DeviceVerificationProvider
import me.proton.core.network.domain.humanverification.HumanVerificationListener
import me.proton.core.network.domain.humanverification.HumanVerificationProvider
import okhttp3.OkHttpClient
import javax.inject.Singleton

@Module
abstract class CoreHumanVerificationModule {

    /**
     * Scoped, so every injection of the manager, including through the workflow-handler binding
     * below, shares one instance.
     */
    @Binds
    @Singleton
    abstract fun bindHumanVerificationManager(impl: HumanVerificationManagerImpl): HumanVerificationManager

    /**
     * Binds to the manager interface, not to an implementation, so the handler is that same
     * singleton manager; this compiles only because HumanVerificationManager is a subtype of
     * HumanVerificationWorkflowHandler.
     */
    @Binds
    abstract fun bindHumanVerificationWorkflowHandler(impl: HumanVerificationManager): HumanVerificationWorkflowHandler

    /**
     * Unscoped bindings like this one take whatever scope the implementation class itself
     * declares.
     */
    @Binds
    abstract fun bindHumanVerificationProvider(impl: HumanVerificationProviderImpl): HumanVerificationProvider

    @Binds
    abstract fun bindHumanVerificationListener(impl: HumanVerificationListenerImpl): HumanVerificationListener

    @Binds
    abstract fun bindHumanVerificationRepository(impl: HumanVerificationRepositoryImpl): HumanVerificationRepository

    @Binds
    abstract fun bindHumanVerificationExternalInput(impl: HumanVerificationExternalInputImpl): HumanVerificationExternalInput

    @Binds
    abstract fun bindDeviceVerificationProvider(impl: DeviceVerificationProviderImpl): DeviceVerificationProvider

    @Binds
    abstract fun bindDeviceVerificationListener(impl: DeviceVerificationListenerImpl): DeviceVerificationListener

    @Binds
    abstract fun bindNetworkRequestOverrider(impl: NetworkRequestOverriderImpl): NetworkRequestOverrider

    companion object {
        /** The API client's HTTP client (cookies, pins, headers), for the verification page's requests. */
        @Provides
        fun provideOkHttpClient(factory: ApiManagerFactory): OkHttpClient = factory.okHttpClient
    }
}
