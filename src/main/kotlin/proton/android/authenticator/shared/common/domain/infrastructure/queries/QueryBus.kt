/*
 * Asks a query and returns a flow of results of the caller's type.
 */
package proton.android.authenticator.shared.common.domain.infrastructure.queries

import kotlinx.coroutines.flow.Flow

interface QueryBus {

    fun <R> ask(query: Query): Flow<R>

}
