package proton.android.authenticator.business.backups.application.generate

import proton.android.authenticator.commonrust.AuthenticatorEntryModel
import proton.android.authenticator.shared.common.domain.infrastructure.commands.Command

/**
 * The entries to back up, in their order in the list.
 */
data class GenerateBackupCommand(internal val entryModels: List<AuthenticatorEntryModel>) : Command
