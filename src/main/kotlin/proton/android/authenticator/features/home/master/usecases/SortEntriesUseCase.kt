/*
 * Saves a new order of entries by sending a sort command with positions keyed by entry id.
 */
package proton.android.authenticator.features.home.master.usecases

import javax.inject.Inject
import proton.android.authenticator.business.entries.application.sortall.SortEntriesCommand
import proton.android.authenticator.business.entries.application.sortall.SortEntriesReason
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.infrastructure.commands.CommandBus

/**
 * HomeEntries passes an index for every entry in the list, which this use case sends on unchanged.
 */
class SortEntriesUseCase @Inject constructor(private val commandBus: CommandBus) {

    /** [positions]: the new place in the list of each entry moved, by entry id. */
    suspend operator fun invoke(positions: Map<String, Int>): Answer<Unit, out SortEntriesReason> =
        commandBus.dispatch<Unit, SortEntriesReason>(SortEntriesCommand(positions = positions))

}
