/*
 * Answers FindStepQuery with the step finder's flow unchanged. The query carries no data, so the
 * result depends only on the repository.
 */
package proton.android.authenticator.business.steps.application.find

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.steps.domain.Step
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryHandler

class FindStepQueryHandler @Inject constructor(private val finder: StepFinder) : QueryHandler<FindStepQuery, Step> {

    override fun handle(query: FindStepQuery): Flow<Step> = finder.find()

}
