/*
 * Asks to replace the content of entry id with params, which the handler turns into a model.
 */
package proton.android.authenticator.business.entries.application.update

import proton.android.authenticator.business.entries.domain.EntryParams
import proton.android.authenticator.shared.common.domain.infrastructure.commands.Command

data class UpdateEntryCommand(internal val id: String, internal val params: EntryParams) : Command
