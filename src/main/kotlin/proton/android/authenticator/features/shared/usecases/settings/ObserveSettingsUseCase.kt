/*
 * Exposes the Settings as a Flow obtained from the QueryBus with FindSettingsQuery.
 */
package proton.android.authenticator.features.shared.usecases.settings

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.settings.application.find.FindSettingsQuery
import proton.android.authenticator.business.settings.domain.Settings
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryBus

class ObserveSettingsUseCase @Inject constructor(private val queryBus: QueryBus) {

    /**
     * Elements are nullable, so collectors must handle null emissions as well as Settings values.
     */
    operator fun invoke(): Flow<Settings?> = queryBus
        .ask(FindSettingsQuery)

}
