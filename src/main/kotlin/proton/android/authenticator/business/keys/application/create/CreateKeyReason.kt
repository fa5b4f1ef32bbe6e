/*
 * Why key creation failed: no user key, a creation failure or a save failure.
 */
package proton.android.authenticator.business.keys.application.create

import proton.android.authenticator.shared.common.domain.answers.AnswerReason

enum class CreateKeyReason : AnswerReason {
    UserNotFound,
    CannotCreateKey,
    CannotSaveKey
}
