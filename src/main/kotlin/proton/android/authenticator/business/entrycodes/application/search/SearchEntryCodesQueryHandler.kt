/*
 * Answers a codes query by handing its entry models to the searcher and returning that flow
 * unchanged, so codes arrive as the generator ticks.
 */
package proton.android.authenticator.business.entrycodes.application.search

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.entrycodes.domain.EntryCode
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryHandler

class SearchEntryCodesQueryHandler @Inject constructor(private val searcher: EntryCodesSearcher) :
    QueryHandler<SearchEntryCodesQuery, List<EntryCode>> {

    override fun handle(query: SearchEntryCodesQuery): Flow<List<EntryCode>> = searcher.search(query.entryModels)

}
