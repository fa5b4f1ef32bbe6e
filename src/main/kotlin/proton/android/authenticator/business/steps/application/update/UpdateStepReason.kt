/*
 * The one reason an UpdateStepCommand can fail: the step could not be saved.
 */
package proton.android.authenticator.business.steps.application.update

import proton.android.authenticator.shared.common.domain.answers.AnswerReason

enum class UpdateStepReason : AnswerReason {
    CannotSaveStep
}
