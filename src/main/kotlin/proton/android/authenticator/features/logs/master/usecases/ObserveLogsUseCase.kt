/*
 * Asks the query bus for FindLogsQuery and returns its flow of log lines as is. Each call makes a
 * fresh ask.
 */
package proton.android.authenticator.features.logs.master.usecases

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.logs.application.find.FindLogsQuery
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryBus

class ObserveLogsUseCase @Inject constructor(private val queryBus: QueryBus) {

    operator fun invoke(): Flow<List<String>> = queryBus
        .ask(FindLogsQuery)

}
