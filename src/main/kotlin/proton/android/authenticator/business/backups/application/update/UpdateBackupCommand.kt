package proton.android.authenticator.business.backups.application.update

import proton.android.authenticator.business.backups.domain.Backup
import proton.android.authenticator.shared.common.domain.infrastructure.commands.Command

/**
 * Carries the complete Backup to store, not a partial patch.
 */
data class UpdateBackupCommand(internal val backup: Backup) : Command
