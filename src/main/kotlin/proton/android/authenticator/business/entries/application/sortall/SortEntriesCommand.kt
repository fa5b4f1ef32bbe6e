package proton.android.authenticator.business.entries.application.sortall

import proton.android.authenticator.shared.common.domain.infrastructure.commands.Command

/**
 * The new place in the list of each entry moved, by entry id.
 */
data class SortEntriesCommand(internal val positions: Map<String, Int>) : Command
