package proton.android.authenticator.shared.common.domain.infrastructure.queries

import kotlinx.coroutines.flow.Flow

/**
 * Answers one kind of [Query] with a flow. Covariant in the query, so that the bus can hand any query to a
 * `QueryHandler<*, *>` taken from its map by the query's class.
 */
interface QueryHandler<out Q : Query, out R> {

    /**
     * UnsafeVariance: a caller must pass only a query of the class this handler is keyed by.
     */
    fun handle(query: @UnsafeVariance Q): Flow<R>

}
