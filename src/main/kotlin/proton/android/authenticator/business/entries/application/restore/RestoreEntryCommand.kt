/*
 * The id of the deleted entry that RestoreEntryCommandHandler brings back.
 */
package proton.android.authenticator.business.entries.application.restore

import proton.android.authenticator.shared.common.domain.infrastructure.commands.Command

data class RestoreEntryCommand(internal val id: String) : Command
