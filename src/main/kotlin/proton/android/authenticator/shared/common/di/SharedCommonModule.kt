package proton.android.authenticator.shared.common.di

import dagger.Binds
import dagger.Module
import javax.inject.Singleton
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryBus
import proton.android.authenticator.shared.common.infrastructure.commands.InMemoryCommandBus
import proton.android.authenticator.shared.common.infrastructure.queries.InMemoryQueryBus

@Module
abstract class SharedCommonModule {

    @Binds
    @Singleton
    internal abstract fun bindCommandBus(impl: InMemoryCommandBus): CommandBus

    @Binds
    @Singleton
    internal abstract fun bindQueryBus(impl: InMemoryQueryBus): QueryBus

}
