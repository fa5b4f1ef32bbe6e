/*
 * Wires the steps feature into Dagger. The find-step query handler and the update-step command
 * handler join maps keyed by the query or command class they serve. The DataStore data source and
 * the repository stand behind their interfaces. Every binding here is a singleton, so each
 * injection point shares one instance per component.
 */
package proton.android.authenticator.business.steps.di

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import javax.inject.Singleton
import proton.android.authenticator.business.shared.domain.infrastructure.preferences.PreferencesDataSource
import proton.android.authenticator.business.steps.application.find.FindStepQuery
import proton.android.authenticator.business.steps.application.find.FindStepQueryHandler
import proton.android.authenticator.business.steps.application.update.UpdateStepCommand
import proton.android.authenticator.business.steps.application.update.UpdateStepCommandHandler
import proton.android.authenticator.business.steps.domain.Step
import proton.android.authenticator.business.steps.domain.StepsRepository
import proton.android.authenticator.business.steps.infrastructure.StepsRepositoryImpl
import proton.android.authenticator.business.steps.infrastructure.preferences.datastore.DataStoreStepPreferencesDataSource
import proton.android.authenticator.shared.common.di.CommandHandlerKey
import proton.android.authenticator.shared.common.di.QueryHandlerKey
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandHandler
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryHandler

@Module
abstract class BusinessStepsModule {

    /**
     * Adds FindStepQueryHandler to the query-handler map under FindStepQuery; a second binding
     * under the same key in one component fails the Dagger build.
     */
    @Binds
    @Singleton
    @IntoMap
    @QueryHandlerKey(FindStepQuery::class)
    internal abstract fun bindFindStepQueryHandler(impl: FindStepQueryHandler): QueryHandler<*, *>

    /**
     * Same for the command-handler map: UpdateStepCommand maps to UpdateStepCommandHandler,
     * exposed only as the raw CommandHandler<*, *, *> value type.
     */
    @Binds
    @Singleton
    @IntoMap
    @CommandHandlerKey(UpdateStepCommand::class)
    internal abstract fun bindUpdateStepCommandHandler(impl: UpdateStepCommandHandler): CommandHandler<*, *, *>

    /**
     * StepsRepositoryImpl receives this DataStore-backed source when it asks for
     * PreferencesDataSource<Step>.
     */
    @Binds
    @Singleton
    internal abstract fun bindStepPreferencesDataSource(impl: DataStoreStepPreferencesDataSource): PreferencesDataSource<Step>

    @Binds
    @Singleton
    internal abstract fun bindStepsRepository(impl: StepsRepositoryImpl): StepsRepository

}
