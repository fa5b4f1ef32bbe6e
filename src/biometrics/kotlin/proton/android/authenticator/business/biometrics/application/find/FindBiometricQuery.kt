/*
 * Query with no parameters asking whether biometric authentication is available.
 */
package proton.android.authenticator.business.biometrics.application.find

import proton.android.authenticator.shared.common.domain.infrastructure.queries.Query

object FindBiometricQuery : Query
