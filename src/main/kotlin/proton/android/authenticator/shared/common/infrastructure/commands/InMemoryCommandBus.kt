/*
 * Passes each command to the handler registered under its exact runtime class in the injected map
 * and returns that handler's Answer. It throws IllegalArgumentException when no handler matches.
 */
package proton.android.authenticator.shared.common.infrastructure.commands

import javax.inject.Inject
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.answers.AnswerReason
import proton.android.authenticator.shared.common.domain.infrastructure.commands.Command
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandHandler

class InMemoryCommandBus @Inject constructor(
    private val commandHandlers: Map<Class<out Command>, @JvmSuppressWildcards CommandHandler<*, *, *>>
) : CommandBus {

    override suspend fun <T, A : AnswerReason> dispatch(command: Command): Answer<T, A> =
        commandHandlers[command::class.java]?.let { handler ->
            @Suppress("UNCHECKED_CAST")
            handler.handle(command) as? Answer<T, A>
        } ?: throw IllegalArgumentException("No command handler found for ${command::class.java.name}")

}
