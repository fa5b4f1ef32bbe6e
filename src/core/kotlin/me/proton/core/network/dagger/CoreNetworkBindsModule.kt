/*
 * Binds the client id provider, the app-version validator and the error message context to their
 * implementations. No scope is set here, so each injection point gets whatever scope the
 * implementation itself declares.
 */
package me.proton.core.network.dagger

import dagger.Binds
import dagger.Module
import me.proton.core.domain.arch.ErrorMessageContext
import me.proton.core.network.data.client.ClientIdProviderImpl
import me.proton.core.network.data.client.ClientVersionValidatorImpl
import me.proton.core.network.domain.client.ClientIdProvider
import me.proton.core.network.domain.client.ClientVersionValidator
import me.proton.core.network.presentation.util.ErrorMessageContextImpl

@Module
abstract class CoreNetworkBindsModule {

    @Binds
    abstract fun bindClientIdProvider(impl: ClientIdProviderImpl): ClientIdProvider

    @Binds
    abstract fun bindClientVersionValidator(impl: ClientVersionValidatorImpl): ClientVersionValidator

    @Binds
    abstract fun bindErrorMessageContext(impl: ErrorMessageContextImpl): ErrorMessageContext
}
