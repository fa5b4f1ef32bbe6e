/*
 * Answers FindAllEntriesQuery with AllEntriesFinder's flow. Callers that show a list must drop
 * deleted entries and sort by position themselves, as EntriesExporter does.
 */
package proton.android.authenticator.business.entries.application.findall

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.entries.domain.Entry
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryHandler

/**
 * Every entry stored, deleted ones included.
 */
class FindAllEntriesQueryHandler @Inject constructor(private val finder: AllEntriesFinder) :
    QueryHandler<FindAllEntriesQuery, List<Entry>> {

    override fun handle(query: FindAllEntriesQuery): Flow<List<Entry>> = finder.findAll()

}
