/*
 * Adds the codes query handler to Dagger's multibound map of query handlers under the key
 * SearchEntryCodesQuery::class, as one singleton. Code that holds the map finds this handler by
 * the query's class.
 */
package proton.android.authenticator.business.entrycodes.di

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import javax.inject.Singleton
import proton.android.authenticator.business.entrycodes.application.search.SearchEntryCodesQuery
import proton.android.authenticator.business.entrycodes.application.search.SearchEntryCodesQueryHandler
import proton.android.authenticator.shared.common.di.QueryHandlerKey
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryHandler

@Module
abstract class BusinessEntryCodesModule {

    @Binds
    @Singleton
    @IntoMap
    @QueryHandlerKey(SearchEntryCodesQuery::class)
    internal abstract fun bindSearchEntryCodesQueryHandler(impl: SearchEntryCodesQueryHandler): QueryHandler<*, *>

}
