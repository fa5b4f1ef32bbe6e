/*
 * Binds the app-lock pieces into Hilt. The query handler and the command handler go into the
 * handler maps, keyed by their query and command classes. The repository interface is bound to its
 * implementation. Code holding those maps looks up a handler by the class of the request it
 * receives. Dagger rejects a second binding with the same map key, so each query or command class
 * can have only one handler.
 */
package proton.android.authenticator.business.applock.di

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import javax.inject.Singleton
import proton.android.authenticator.business.applock.application.find.FindAppLockStateQuery
import proton.android.authenticator.business.applock.application.find.FindAppLockStateQueryHandler
import proton.android.authenticator.business.applock.application.update.UpdateAppLockStateCommand
import proton.android.authenticator.business.applock.application.update.UpdateAppLockStateCommandHandler
import proton.android.authenticator.business.applock.domain.AppLockRepository
import proton.android.authenticator.business.applock.infrastructure.AppLockRepositoryImpl
import proton.android.authenticator.shared.common.di.CommandHandlerKey
import proton.android.authenticator.shared.common.di.QueryHandlerKey
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandHandler
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryHandler

@Module
abstract class AppLockModule {

    @Binds
    @Singleton
    @IntoMap
    @QueryHandlerKey(FindAppLockStateQuery::class)
    internal abstract fun bindFindAppLockStateQueryHandler(impl: FindAppLockStateQueryHandler): QueryHandler<*, *>

    /**
     * Keyed by UpdateAppLockStateCommand's class, so commands of that class reach this handler.
     */
    @Binds
    @Singleton
    @IntoMap
    @CommandHandlerKey(UpdateAppLockStateCommand::class)
    internal abstract fun bindUpdateAppLockStateCommandHandler(impl: UpdateAppLockStateCommandHandler): CommandHandler<*, *, *>

    /**
     * Singleton: the one in-memory lock state of the process.
     */
    @Binds
    @Singleton
    internal abstract fun bindAppLockRepository(impl: AppLockRepositoryImpl): AppLockRepository

}
