package proton.android.authenticator.business.keys.application.findall

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.keys.domain.Key
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryHandler

/**
 * The user's entry keys; the flow fails with [me.proton.core.network.domain.ApiException] when none is kept and the
 * server cannot be asked.
 */
class FindAllKeysQueryHandler @Inject constructor(private val finder: AllKeysFinder) :
    QueryHandler<FindAllKeysQuery, List<Key>> {

    /**
     * Collecting this flow may call the server and write the keys it returns.
     */
    override fun handle(query: FindAllKeysQuery): Flow<List<Key>> = finder.findAll(query.userId)

}
