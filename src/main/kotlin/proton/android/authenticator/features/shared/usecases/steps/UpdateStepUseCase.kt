/*
 * Wraps a Step in an UpdateStepCommand and dispatches it on the CommandBus. It suspends until the
 * bus returns an Answer, which holds either Unit or an UpdateStepReason.
 */
package proton.android.authenticator.features.shared.usecases.steps

import javax.inject.Inject
import proton.android.authenticator.business.steps.application.update.UpdateStepCommand
import proton.android.authenticator.business.steps.application.update.UpdateStepReason
import proton.android.authenticator.business.steps.domain.Step
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus

class UpdateStepUseCase @Inject constructor(private val commandBus: CommandBus) {

    suspend operator fun invoke(step: Step): Answer<Unit, out UpdateStepReason> {
        val command = UpdateStepCommand(step)
        // The explicit type arguments tie the bus result to this method's declared Answer type.
        return commandBus.dispatch<Unit, UpdateStepReason>(command)
    }

}
