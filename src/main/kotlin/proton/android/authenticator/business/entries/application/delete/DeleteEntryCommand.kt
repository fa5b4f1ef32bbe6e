/*
 * Names the entry to mark as deleted, by its id.
 */
package proton.android.authenticator.business.entries.application.delete

import proton.android.authenticator.shared.common.domain.infrastructure.commands.Command

data class DeleteEntryCommand(internal val id: String) : Command
