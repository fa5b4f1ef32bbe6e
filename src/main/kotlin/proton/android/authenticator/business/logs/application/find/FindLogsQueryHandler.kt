/*
 * Answers FindLogsQuery by returning the finder's flow as it is. The query object carries no data,
 * so it is not read.
 */
package proton.android.authenticator.business.logs.application.find

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryHandler

class FindLogsQueryHandler @Inject constructor(
    private val finder: LogsFinder
) : QueryHandler<FindLogsQuery, List<String>> {

    override fun handle(query: FindLogsQuery): Flow<List<String>> = finder.find()

}
