/*
 * Binds NetworkManager to NetworkManagerImpl as one instance per singleton component, so every
 * observer shares it.
 */
package me.proton.core.network.dagger

import dagger.Binds
import dagger.Module
import javax.inject.Singleton
import me.proton.core.network.data.NetworkManagerImpl
import me.proton.core.network.domain.NetworkManager

@Module
abstract class CoreNetworkModule {

    @Binds
    @Singleton
    abstract fun bindNetworkManager(impl: NetworkManagerImpl): NetworkManager
}
