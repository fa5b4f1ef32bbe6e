package proton.android.authenticator.shared.common.domain.infrastructure.commands

import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.answers.AnswerReason

/**
 * Handles one kind of [Command]. Covariant in the command, so that the bus can hand any command to a
 * `CommandHandler<*, *, *>` taken from its map by the command's class.
 */
interface CommandHandler<out C : Command, out T, out R : AnswerReason> {

    /**
     * UnsafeVariance lets the covariant C sit in parameter position. A caller must pass only a
     * command of the class this handler is keyed by.
     */
    suspend fun handle(command: @UnsafeVariance C): Answer<T, R>

}
