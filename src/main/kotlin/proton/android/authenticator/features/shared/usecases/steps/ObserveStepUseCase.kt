/*
 * Exposes the current Step as a Flow obtained from the QueryBus with the FindStepQuery object.
 */
package proton.android.authenticator.features.shared.usecases.steps

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.steps.application.find.FindStepQuery
import proton.android.authenticator.business.steps.domain.Step
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryBus

class ObserveStepUseCase @Inject constructor(private val queryBus: QueryBus) {

    /**
     * Elements are non-null Step values; callers collect the Flow to follow changes.
     */
    operator fun invoke(): Flow<Step> = queryBus
        .ask(FindStepQuery)

}
