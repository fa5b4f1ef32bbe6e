package me.proton.core.network.dagger

import dagger.Binds
import dagger.Module
import javax.inject.Singleton
import me.proton.core.util.kotlin.CoroutineScopeProvider
import me.proton.core.util.kotlin.DefaultCoroutineScopeProvider
import me.proton.core.util.kotlin.DefaultDispatcherProvider
import me.proton.core.util.kotlin.DispatcherProvider

/** The dispatchers and scopes the network layer (and the rest of the library) runs on. */
@Module
abstract class CoreBaseNetworkModule {

    @Binds
    @Singleton
    abstract fun bindDispatcherProvider(impl: DefaultDispatcherProvider): DispatcherProvider

    /**
     * One shared scope provider, so scopes it hands out are app-wide, not per injection.
     */
    @Binds
    @Singleton
    abstract fun bindCoroutineScopeProvider(impl: DefaultCoroutineScopeProvider): CoroutineScopeProvider
}
