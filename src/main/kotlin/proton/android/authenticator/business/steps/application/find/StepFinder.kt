/*
 * Passes the repository's Step flow through unchanged, so collectors receive each Step the
 * repository emits.
 */
package proton.android.authenticator.business.steps.application.find

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.steps.domain.Step
import proton.android.authenticator.business.steps.domain.StepsRepository

class StepFinder @Inject constructor(private val repository: StepsRepository) {

    internal fun find(): Flow<Step> = repository.find()

}
