/*
 * Deletes the current user if there is one. It reads the first value from ObserveUserUseCase, and
 * only when that value is non-null does it dispatch a DeleteUserCommand carrying the user's id
 * through the CommandBus.
 */
package proton.android.authenticator.features.shared.users.usecases

import javax.inject.Inject
import kotlinx.coroutines.flow.first
import proton.android.authenticator.business.users.application.delete.DeleteUserCommand
import proton.android.authenticator.business.users.application.delete.DeleteUserReason
import proton.android.authenticator.business.users.domain.User
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus

class DeleteUserUseCase @Inject constructor(
    private val commandBus: CommandBus,
    private val observeUserUseCase: ObserveUserUseCase
) {

    suspend operator fun invoke(): Answer<Unit, out DeleteUserReason> {
        // first() suspends until the user flow emits once, so the decision rests on that single
        // snapshot and ignores later emissions.
        val user = observeUserUseCase().first()
        return if (user != null) {
            val command = DeleteUserCommand(userId = user.id)

            commandBus.dispatch(command)
        } else {
            // A null first value counts as success, so the result is Success(Unit) and nothing is
            // sent to the bus.
            Answer.Success(Unit)
        }
    }

}
