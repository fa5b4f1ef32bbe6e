/*
 * Application-level access to the log lines. It passes the repository's flow through unchanged to
 * the query handler.
 */
package proton.android.authenticator.business.logs.application.find

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.logs.domain.LogsRepository

class LogsFinder @Inject constructor(private val repository: LogsRepository) {

    internal fun find(): Flow<List<String>> = repository.find()

}
