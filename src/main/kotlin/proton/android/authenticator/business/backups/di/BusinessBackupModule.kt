/*
 * Dagger bindings for backups. Each handler enters a map under the class of its query or command,
 * so a lookup by that class finds the handler. The data store source and the repository are bound
 * to their interfaces, each as a singleton.
 */
package proton.android.authenticator.business.backups.di

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import javax.inject.Singleton
import proton.android.authenticator.business.backups.application.find.FindBackupQuery
import proton.android.authenticator.business.backups.application.find.FindBackupQueryHandler
import proton.android.authenticator.business.backups.application.generate.GenerateBackupCommand
import proton.android.authenticator.business.backups.application.generate.GenerateBackupCommandHandler
import proton.android.authenticator.business.backups.application.update.UpdateBackupCommand
import proton.android.authenticator.business.backups.application.update.UpdateBackupCommandHandler
import proton.android.authenticator.business.backups.domain.Backup
import proton.android.authenticator.business.backups.domain.BackupRepository
import proton.android.authenticator.business.backups.infrastructure.BackupRepositoryImpl
import proton.android.authenticator.business.backups.infrastructure.preferences.datastore.DataStoreBackupPreferencesDataSource
import proton.android.authenticator.business.shared.domain.infrastructure.preferences.PreferencesDataSource
import proton.android.authenticator.shared.common.di.CommandHandlerKey
import proton.android.authenticator.shared.common.di.QueryHandlerKey
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandHandler
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryHandler

@Module
abstract class BusinessBackupModule {

    /**
     * The key is FindBackupQuery::class, the class of the object. The value is typed
     * QueryHandler<*, *>, so users of the map see no type arguments.
     */
    @Binds
    @Singleton
    @IntoMap
    @QueryHandlerKey(FindBackupQuery::class)
    internal abstract fun bindFindBackupQueryHandler(impl: FindBackupQueryHandler): QueryHandler<*, *>

    /**
     * Keyed by GenerateBackupCommand::class. A second binding with the same key in the same map
     * makes Dagger's build fail.
     */
    @Binds
    @Singleton
    @IntoMap
    @CommandHandlerKey(GenerateBackupCommand::class)
    internal abstract fun bindGenerateBackupCommandHandler(impl: GenerateBackupCommandHandler): CommandHandler<*, *, *>

    /**
     * Goes into the same command map as the generate handler, under UpdateBackupCommand::class.
     */
    @Binds
    @Singleton
    @IntoMap
    @CommandHandlerKey(UpdateBackupCommand::class)
    internal abstract fun bindUpdateBackupCommandHandler(impl: UpdateBackupCommandHandler): CommandHandler<*, *, *>

    /**
     * Backup settings are read and written through the DataStore-backed source.
     */
    @Binds
    @Singleton
    internal abstract fun bindBackupPreferencesDataSource(impl: DataStoreBackupPreferencesDataSource): PreferencesDataSource<Backup>

    /**
     * BackupRepositoryImpl receives the data store source bound above.
     */
    @Binds
    @Singleton
    internal abstract fun bindBackupRepository(impl: BackupRepositoryImpl): BackupRepository

}
