/*
 * Command carrying the full Settings value that UpdateSettingsCommandHandler will save.
 */
package proton.android.authenticator.business.settings.application.update

import proton.android.authenticator.business.settings.domain.Settings
import proton.android.authenticator.shared.common.domain.infrastructure.commands.Command

data class UpdateSettingsCommand(internal val settings: Settings) : Command
