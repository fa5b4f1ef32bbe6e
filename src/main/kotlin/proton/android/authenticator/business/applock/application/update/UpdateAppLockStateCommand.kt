/*
 * Carries the state to store. Being a data class, two commands holding the same state are equal.
 */
package proton.android.authenticator.business.applock.application.update

import proton.android.authenticator.business.applock.domain.AppLockState
import proton.android.authenticator.shared.common.domain.infrastructure.commands.Command

data class UpdateAppLockStateCommand(internal val appLockState: AppLockState) : Command
