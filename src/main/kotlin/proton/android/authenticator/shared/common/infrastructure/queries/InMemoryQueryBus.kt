/*
 * Passes each query to the handler registered under its exact runtime class and returns that
 * handler's Flow. It throws IllegalArgumentException when no handler is found.
 */
package proton.android.authenticator.shared.common.infrastructure.queries

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.shared.common.domain.infrastructure.queries.Query
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryBus
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryHandler

class InMemoryQueryBus @Inject constructor(
    private val queryHandlers: Map<Class<out Query>, @JvmSuppressWildcards QueryHandler<*, *>>
) : QueryBus {

    override fun <R> ask(query: Query): Flow<R> =
        queryHandlers[query::class.java]?.let { queryHandler ->
            @Suppress("UNCHECKED_CAST")
            queryHandler.handle(query) as? Flow<R>
        } ?: throw IllegalArgumentException("No query handler found for query: ${query::class.simpleName}")

}
