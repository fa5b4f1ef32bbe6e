/*
 * Hands an UnsyncEntriesCommand to the command bus and returns its answer.
 */
package proton.android.authenticator.features.shared.entries.usecases

import javax.inject.Inject
import proton.android.authenticator.business.entries.application.unsyncall.UnsyncEntriesCommand
import proton.android.authenticator.business.entries.application.unsyncall.UnsyncEntriesReason
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus

/**
 * Keeps the entries on the device only, as they are.
 */
class UnsyncEntriesUseCase @Inject constructor(private val commandBus: CommandBus) {

    /**
     * The command is a single object with no arguments, so it carries neither a user nor any
     * entries.
     */
    suspend operator fun invoke(): Answer<Unit, UnsyncEntriesReason> = commandBus.dispatch(UnsyncEntriesCommand)

}
