/*
 * Answers FindUninstalledProtonAppsQuery with the finder's flow unchanged; the query carries no
 * data. Installation is checked again on each collection, because the repository asks the package
 * manager afresh every time.
 */
package proton.android.authenticator.business.protonapps.application.find

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.protonapps.domain.ProtonApp
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryHandler

class FindUninstalledProtonAppsQueryHandler @Inject constructor(
    private val finder: UninstalledProtonAppsFinder
) : QueryHandler<FindUninstalledProtonAppsQuery, List<ProtonApp>> {

    override fun handle(query: FindUninstalledProtonAppsQuery): Flow<List<ProtonApp>> = finder.find()

}
