/*
 * Why a biometric authentication answer failed: the prompt was dismissed, or it ended another way.
 */
package proton.android.authenticator.business.biometrics.application.authentication

import proton.android.authenticator.shared.common.domain.answers.AnswerReason

enum class AuthenticateBiometricReason : AnswerReason {
    Canceled,
    Failed
}
