/*
 * Saves the given Step through the repository, with no checks or merging. It pairs with
 * StepFinder, which reads from the same repository.
 */
package proton.android.authenticator.business.steps.application.update

import javax.inject.Inject
import proton.android.authenticator.business.steps.domain.Step
import proton.android.authenticator.business.steps.domain.StepsRepository

class StepUpdater @Inject constructor(private val repository: StepsRepository) {

    internal suspend fun update(step: Step) {
        repository.save(step = step)
    }

}
