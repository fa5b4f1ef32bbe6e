/*
 * Exposes one query on the query bus as a flow of the Proton apps it finds.
 */
package proton.android.authenticator.features.settings.master.usecases

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.protonapps.application.find.FindUninstalledProtonAppsQuery
import proton.android.authenticator.business.protonapps.domain.ProtonApp
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryBus

class ObserveUninstalledProtonApps @Inject constructor(private val queryBus: QueryBus) {

    /**
     * Nothing is filtered or mapped here; the list arrives exactly as the bus emits it.
     */
    operator fun invoke(): Flow<List<ProtonApp>> = queryBus
        .ask(FindUninstalledProtonAppsQuery)

}
