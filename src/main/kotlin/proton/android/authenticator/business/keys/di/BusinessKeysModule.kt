/*
 * Wires the keys feature into Dagger. The create command handler and the find-all query handler go
 * into the multibound handler maps, keyed by their command and query classes. The API, repository
 * and Room data source are bound to their interfaces. Every binding is a singleton, so these
 * objects are shared across the graph.
 */
package proton.android.authenticator.business.keys.di

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import javax.inject.Singleton
import proton.android.authenticator.business.keys.application.create.CreateKeyCommand
import proton.android.authenticator.business.keys.application.create.CreateKeyCommandHandler
import proton.android.authenticator.business.keys.application.findall.FindAllKeysQuery
import proton.android.authenticator.business.keys.application.findall.FindAllKeysQueryHandler
import proton.android.authenticator.business.keys.domain.Key
import proton.android.authenticator.business.keys.domain.KeysApi
import proton.android.authenticator.business.keys.domain.KeysRepository
import proton.android.authenticator.business.keys.infrastructure.KeysApiImpl
import proton.android.authenticator.business.keys.infrastructure.KeysRepositoryImpl
import proton.android.authenticator.business.keys.infrastructure.persistence.room.RoomKeysPersistenceDataSource
import proton.android.authenticator.business.shared.domain.infrastructure.persistence.PersistenceDataSource
import proton.android.authenticator.shared.common.di.CommandHandlerKey
import proton.android.authenticator.shared.common.di.QueryHandlerKey
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandHandler
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryHandler

@Module
abstract class BusinessKeysModule {

    /**
     * A second handler bound under the same map key would make Dagger fail at build time.
     */
    @Binds
    @Singleton
    @IntoMap
    @CommandHandlerKey(CreateKeyCommand::class)
    internal abstract fun bindCreateKeyCommandHandler(impl: CreateKeyCommandHandler): CommandHandler<*, *, *>

    @Binds
    @Singleton
    @IntoMap
    @QueryHandlerKey(FindAllKeysQuery::class)
    internal abstract fun bindFindAllKeysQueryHandler(impl: FindAllKeysQueryHandler): QueryHandler<*, *>

    /**
     * Bound by the generic type PersistenceDataSource<Key>, so it does not clash with a data
     * source for another item type.
     */
    @Binds
    @Singleton
    internal abstract fun bindKeysPersistenceDataSource(impl: RoomKeysPersistenceDataSource): PersistenceDataSource<Key>

    /**
     * KeyCreator and AllKeysFinder get their KeysRepository and KeysApi through these two
     * bindings.
     */
    @Binds
    @Singleton
    internal abstract fun bindKeysRepository(impl: KeysRepositoryImpl): KeysRepository

    @Binds
    @Singleton
    internal abstract fun bindKeysApi(impl: KeysApiImpl): KeysApi

}
