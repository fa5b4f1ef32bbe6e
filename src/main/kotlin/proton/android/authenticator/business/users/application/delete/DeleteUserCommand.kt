/*
 * Names, by its id string, the user whose account to remove.
 */
package proton.android.authenticator.business.users.application.delete

import proton.android.authenticator.shared.common.domain.infrastructure.commands.Command

data class DeleteUserCommand(internal val userId: String) : Command
