/*
 * Dagger bindings for the logs feature, both as singletons. The query handler is added, through
 * IntoMap, to the map of query handlers under the key FindLogsQuery's class, as QueryHandlerKey
 * sets it. The logs repository interface is bound to the implementation that reads the log file in
 * the cache directory.
 */
package proton.android.authenticator.business.logs.di

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import javax.inject.Singleton
import proton.android.authenticator.business.logs.application.find.FindLogsQuery
import proton.android.authenticator.business.logs.application.find.FindLogsQueryHandler
import proton.android.authenticator.business.logs.domain.LogsRepository
import proton.android.authenticator.business.logs.infrastructure.CacheFileLogsRepository
import proton.android.authenticator.shared.common.di.QueryHandlerKey
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryHandler

@Module
abstract class BusinessLogsModule {

    @Binds
    @Singleton
    @IntoMap
    @QueryHandlerKey(FindLogsQuery::class)
    internal abstract fun bindFindLogsQueryHandler(impl: FindLogsQueryHandler): QueryHandler<*, *>

    @Binds
    @Singleton
    internal abstract fun bindLogsRepository(impl: CacheFileLogsRepository): LogsRepository

}
