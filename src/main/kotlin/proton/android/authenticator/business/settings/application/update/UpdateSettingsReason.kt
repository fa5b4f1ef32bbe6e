/*
 * Failure reasons for settings updates; CannotSaveSettings marks a save IOException.
 */
package proton.android.authenticator.business.settings.application.update

import proton.android.authenticator.shared.common.domain.answers.AnswerReason

enum class UpdateSettingsReason : AnswerReason {
    CannotSaveSettings
}
