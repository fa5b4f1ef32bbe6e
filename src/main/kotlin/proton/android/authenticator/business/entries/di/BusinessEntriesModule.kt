/*
 * Registers the entries feature with Dagger. Each command handler goes into a map keyed by its
 * command class and each query handler into a map keyed by its query class. The repository, its
 * persistence data source and the server api get their implementations. Every binding is
 * @Singleton, so each instance is built once per component and reused for every command or query
 * of its type.
 */
package proton.android.authenticator.business.entries.di

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import javax.inject.Singleton
import proton.android.authenticator.business.entries.application.create.CreateEntryCommand
import proton.android.authenticator.business.entries.application.create.CreateEntryCommandHandler
import proton.android.authenticator.business.entries.application.delete.DeleteEntryCommand
import proton.android.authenticator.business.entries.application.delete.DeleteEntryCommandHandler
import proton.android.authenticator.business.entries.application.exportall.ExportEntriesCommand
import proton.android.authenticator.business.entries.application.exportall.ExportEntriesCommandHandler
import proton.android.authenticator.business.entries.application.find.FindEntryQuery
import proton.android.authenticator.business.entries.application.find.FindEntryQueryHandler
import proton.android.authenticator.business.entries.application.findall.FindAllEntriesQuery
import proton.android.authenticator.business.entries.application.findall.FindAllEntriesQueryHandler
import proton.android.authenticator.business.entries.application.importall.ImportEntriesCommand
import proton.android.authenticator.business.entries.application.importall.ImportEntriesCommandHandler
import proton.android.authenticator.business.entries.application.restore.RestoreEntryCommand
import proton.android.authenticator.business.entries.application.restore.RestoreEntryCommandHandler
import proton.android.authenticator.business.entries.application.sortall.SortEntriesCommand
import proton.android.authenticator.business.entries.application.sortall.SortEntriesCommandHandler
import proton.android.authenticator.business.entries.application.syncall.SyncEntriesCommand
import proton.android.authenticator.business.entries.application.syncall.SyncEntriesCommandHandler
import proton.android.authenticator.business.entries.application.unsyncall.UnsyncEntriesCommand
import proton.android.authenticator.business.entries.application.unsyncall.UnsyncEntriesCommandHandler
import proton.android.authenticator.business.entries.application.update.UpdateEntryCommand
import proton.android.authenticator.business.entries.application.update.UpdateEntryCommandHandler
import proton.android.authenticator.business.entries.domain.EntriesApi
import proton.android.authenticator.business.entries.domain.EntriesRepository
import proton.android.authenticator.business.entries.domain.Entry
import proton.android.authenticator.business.entries.infrastructure.EntriesApiImpl
import proton.android.authenticator.business.entries.infrastructure.EntriesRepositoryImpl
import proton.android.authenticator.business.entries.infrastructure.persistence.room.RoomEntriesPersistenceDataSource
import proton.android.authenticator.business.shared.domain.infrastructure.persistence.PersistenceDataSource
import proton.android.authenticator.shared.common.di.CommandHandlerKey
import proton.android.authenticator.shared.common.di.QueryHandlerKey
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandHandler
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryHandler

@Module
abstract class BusinessEntriesModule {

    /**
     * Looking up the map by a command's class finds the handler bound under that key. Two bindings
     * with the same key fail the Dagger build, so each command class can have only one handler.
     */
    @Binds
    @Singleton
    @IntoMap
    @CommandHandlerKey(CreateEntryCommand::class)
    internal abstract fun bindCreateEntryCommandHandler(impl: CreateEntryCommandHandler): CommandHandler<*, *, *>

    @Binds
    @Singleton
    @IntoMap
    @CommandHandlerKey(UpdateEntryCommand::class)
    internal abstract fun bindUpdateEntryCommandHandler(impl: UpdateEntryCommandHandler): CommandHandler<*, *, *>

    /**
     * The map value is star-projected, so a handler bound under the wrong command class would
     * still compile; each key and impl must be paired by hand.
     */
    @Binds
    @Singleton
    @IntoMap
    @CommandHandlerKey(DeleteEntryCommand::class)
    internal abstract fun bindDeleteEntryCommandHandler(impl: DeleteEntryCommandHandler): CommandHandler<*, *, *>

    /**
     * Through EntryRestorer, restoring uses the EntriesRepository bound below.
     */
    @Binds
    @Singleton
    @IntoMap
    @CommandHandlerKey(RestoreEntryCommand::class)
    internal abstract fun bindRestoreEntryCommandHandler(impl: RestoreEntryCommandHandler): CommandHandler<*, *, *>

    /**
     * Through EntriesSorter, sorting also uses the EntriesRepository bound below.
     */
    @Binds
    @Singleton
    @IntoMap
    @CommandHandlerKey(SortEntriesCommand::class)
    internal abstract fun bindSortEntriesCommandHandler(impl: SortEntriesCommandHandler): CommandHandler<*, *, *>

    /**
     * ImportEntriesCommandHandler needs an EntriesImporter, which this module does not bind, so it
     * must be injectable by other means.
     */
    @Binds
    @Singleton
    @IntoMap
    @CommandHandlerKey(ImportEntriesCommand::class)
    internal abstract fun bindImportEntriesCommandHandler(impl: ImportEntriesCommandHandler): CommandHandler<*, *, *>

    /**
     * Besides the two bindings below, EntriesSyncer needs AppDispatchers, the library client,
     * EncryptionContextProvider and SyncOperationCheckerInterface, and this module binds none of
     * them.
     */
    @Binds
    @Singleton
    @IntoMap
    @CommandHandlerKey(SyncEntriesCommand::class)
    internal abstract fun bindSyncEntriesCommandHandler(impl: SyncEntriesCommandHandler): CommandHandler<*, *, *>

    /**
     * UnsyncEntriesCommand is an object, so its class key matches the one instance that is ever
     * sent.
     */
    @Binds
    @Singleton
    @IntoMap
    @CommandHandlerKey(UnsyncEntriesCommand::class)
    internal abstract fun bindUnsyncEntriesCommandHandler(impl: UnsyncEntriesCommandHandler): CommandHandler<*, *, *>

    @Binds
    @Singleton
    @IntoMap
    @CommandHandlerKey(ExportEntriesCommand::class)
    internal abstract fun bindExportEntriesCommandHandler(impl: ExportEntriesCommandHandler): CommandHandler<*, *, *>

    /**
     * Queries use a separate map with their own key annotation. QueryHandler has two type
     * parameters, so the binding is typed QueryHandler<*, *>.
     */
    @Binds
    @Singleton
    @IntoMap
    @QueryHandlerKey(FindEntryQuery::class)
    internal abstract fun bindFindEntryQueryHandler(impl: FindEntryQueryHandler): QueryHandler<*, *>

    /**
     * Like the other query binding, this handler's result type is not checked against the map's
     * star-projected value.
     */
    @Binds
    @Singleton
    @IntoMap
    @QueryHandlerKey(FindAllEntriesQuery::class)
    internal abstract fun bindFindAllEntriesQueryHandler(impl: FindAllEntriesQueryHandler): QueryHandler<*, *>

    /**
     * Wherever PersistenceDataSource<Entry> is injected, it gets the Room data source. The type
     * argument is part of the binding key, so other PersistenceDataSource types need bindings of
     * their own.
     */
    @Binds
    @Singleton
    internal abstract fun bindEntriesPersistenceDataSource(impl: RoomEntriesPersistenceDataSource): PersistenceDataSource<Entry>

    /**
     * The restorer, sorter, syncer, unsyncer and updater shown here all take EntriesRepository, so
     * they share this one EntriesRepositoryImpl.
     */
    @Binds
    @Singleton
    internal abstract fun bindEntriesRepository(impl: EntriesRepositoryImpl): EntriesRepository

    /**
     * EntriesSyncer's server calls (fetch, create, update, delete and sort) go to EntriesApiImpl.
     */
    @Binds
    @Singleton
    internal abstract fun bindEntriesApi(impl: EntriesApiImpl): EntriesApi

}
