/*
 * Registers the users feature's handlers with Dagger. DeleteUserCommandHandler joins the
 * command-handler map under DeleteUserCommand, and FindUserQueryHandler joins the query-handler
 * map under FindUserQuery, each as a single shared instance.
 */
package proton.android.authenticator.business.users.di

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import javax.inject.Singleton
import proton.android.authenticator.business.users.application.delete.DeleteUserCommand
import proton.android.authenticator.business.users.application.delete.DeleteUserCommandHandler
import proton.android.authenticator.business.users.application.find.FindUserQuery
import proton.android.authenticator.business.users.application.find.FindUserQueryHandler
import proton.android.authenticator.shared.common.di.CommandHandlerKey
import proton.android.authenticator.shared.common.di.QueryHandlerKey
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandHandler
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryHandler

@Module
abstract class BusinessUsersModule {

    /**
     * The map key is the command class, so no other handler may bind under DeleteUserCommand in
     * the same component.
     */
    @Binds
    @Singleton
    @IntoMap
    @CommandHandlerKey(DeleteUserCommand::class)
    internal abstract fun bindDeleteUserCommandHandler(impl: DeleteUserCommandHandler): CommandHandler<*, *, *>

    /**
     * Bound as the raw QueryHandler<*, *> the map holds, so map users see neither FindUserQuery
     * nor User? in its type.
     */
    @Binds
    @Singleton
    @IntoMap
    @QueryHandlerKey(FindUserQuery::class)
    internal abstract fun bindFindUserQueryHandler(impl: FindUserQueryHandler): QueryHandler<*, *>

}
