/*
 * Carries the start step to save; only code in this module can read step.
 */
package proton.android.authenticator.business.steps.application.update

import proton.android.authenticator.business.steps.domain.Step
import proton.android.authenticator.shared.common.domain.infrastructure.commands.Command

data class UpdateStepCommand(internal val step: Step) : Command
