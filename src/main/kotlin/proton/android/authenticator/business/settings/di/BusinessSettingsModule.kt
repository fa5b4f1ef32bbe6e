/*
 * Dagger module wiring the settings feature. It registers the find and update handlers in the
 * app's handler maps and binds the repository and its preferences data source to their
 * implementations. A request resolves from the query or command class to its handler, then to the
 * finder or updater, then to SettingsRepositoryImpl.
 */
package proton.android.authenticator.business.settings.di

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import javax.inject.Singleton
import proton.android.authenticator.business.settings.application.find.FindSettingsQuery
import proton.android.authenticator.business.settings.application.find.FindSettingsQueryHandler
import proton.android.authenticator.business.settings.application.update.UpdateSettingsCommand
import proton.android.authenticator.business.settings.application.update.UpdateSettingsCommandHandler
import proton.android.authenticator.business.settings.domain.Settings
import proton.android.authenticator.business.settings.domain.SettingsRepository
import proton.android.authenticator.business.settings.infrastructure.SettingsRepositoryImpl
import proton.android.authenticator.business.settings.infrastructure.preferences.datastore.DataStoreSettingPreferencesDataSource
import proton.android.authenticator.business.shared.domain.infrastructure.preferences.PreferencesDataSource
import proton.android.authenticator.shared.common.di.CommandHandlerKey
import proton.android.authenticator.shared.common.di.QueryHandlerKey
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandHandler
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryHandler

@Module
abstract class BusinessSettingsModule {

    /**
     * Adds FindSettingsQueryHandler to the multibound QueryHandler map under the FindSettingsQuery
     * class key; the star-projected return type lets handlers of different types share one map.
     */
    @Binds
    @Singleton
    @IntoMap
    @QueryHandlerKey(FindSettingsQuery::class)
    internal abstract fun bindFindSettingsQueryHandler(impl: FindSettingsQueryHandler): QueryHandler<*, *>

    /**
     * Same pattern for commands: the UpdateSettingsCommand class key selects
     * UpdateSettingsCommandHandler.
     */
    @Binds
    @Singleton
    @IntoMap
    @CommandHandlerKey(UpdateSettingsCommand::class)
    internal abstract fun bindUpdateSettingsCommandHandler(impl: UpdateSettingsCommandHandler): CommandHandler<*, *, *>

    /**
     * Requests for PreferencesDataSource<Settings> get the DataStore-backed implementation, one
     * instance per component.
     */
    @Binds
    @Singleton
    internal abstract fun bindSettingsPreferencesDataSource(impl: DataStoreSettingPreferencesDataSource): PreferencesDataSource<Settings>

    /**
     * Supplies SettingsRepositoryImpl wherever SettingsRepository is injected.
     */
    @Binds
    @Singleton
    internal abstract fun bindSettingsRepository(impl: SettingsRepositoryImpl): SettingsRepository

}
