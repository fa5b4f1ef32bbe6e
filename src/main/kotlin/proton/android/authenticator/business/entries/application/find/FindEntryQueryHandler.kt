/*
 * Answers FindEntryQuery with EntryFinder's flow for the query's id, a live flow rather than a
 * single lookup.
 */
package proton.android.authenticator.business.entries.application.find

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.entries.domain.Entry
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryHandler

/**
 * Emits null while there is no such entry.
 */
class FindEntryQueryHandler @Inject constructor(private val finder: EntryFinder) : QueryHandler<FindEntryQuery, Entry?> {

    override fun handle(query: FindEntryQuery): Flow<Entry?> = finder.find(id = query.id)

}
