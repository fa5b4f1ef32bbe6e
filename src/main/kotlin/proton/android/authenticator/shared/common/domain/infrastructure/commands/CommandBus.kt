/*
 * Dispatches a command and suspends until its answer, whose value and reason types the caller
 * chooses.
 */
package proton.android.authenticator.shared.common.domain.infrastructure.commands

import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.answers.AnswerReason

interface CommandBus {

    suspend fun <T, A : AnswerReason> dispatch(command: Command): Answer<T, A>

}
