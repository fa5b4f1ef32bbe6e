/*
 * Carries the EntrySource to turn into a new entry. Its toModel call happens in
 * CreateEntryCommandHandler.
 */
package proton.android.authenticator.business.entries.application.create

import proton.android.authenticator.business.entries.domain.EntrySource
import proton.android.authenticator.shared.common.domain.infrastructure.commands.Command

data class CreateEntryCommand(internal val params: EntrySource) : Command
