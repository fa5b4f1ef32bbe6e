/*
 * Creates a key for the signed-in user through the command bus.
 */
package proton.android.authenticator.features.shared.keys.usecases

import javax.inject.Inject
import kotlinx.coroutines.flow.first
import proton.android.authenticator.business.keys.application.create.CreateKeyCommand
import proton.android.authenticator.business.keys.application.create.CreateKeyReason
import proton.android.authenticator.features.shared.users.usecases.ObserveUserUseCase
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus

/**
 * Creates a new entry key for the signed-in user.
 */
class CreateKeyUseCase @Inject constructor(
    private val commandBus: CommandBus,
    private val observeUserUseCase: ObserveUserUseCase
) {

    suspend operator fun invoke(): Answer<Unit, CreateKeyReason> {
        // Without a signed-in user, it fails with UserNotFound and sends no command; otherwise,
        // the user's id is all the command carries.
        val user = observeUserUseCase().first() ?: return Answer.Failure(reason = CreateKeyReason.UserNotFound)

        return commandBus.dispatch(CreateKeyCommand(userId = user.id))
    }

}
