/*
 * Asks to create and store a new entry key for userId.
 */
package proton.android.authenticator.business.keys.application.create

import proton.android.authenticator.shared.common.domain.infrastructure.commands.Command

data class CreateKeyCommand(internal val userId: String) : Command
