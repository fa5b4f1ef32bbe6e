/*
 * Passes a biometric prompt request from the command handler to BiometricRepository unchanged. It
 * returns once the user is authenticated; nothing here catches, so the repository's exception
 * passes through.
 */
package proton.android.authenticator.business.biometrics.application.authentication

import android.content.Context
import javax.inject.Inject
import proton.android.authenticator.business.biometrics.domain.BiometricRepository

class BiometricAuthenticator @Inject constructor(private val repository: BiometricRepository) {

    internal suspend fun authenticate(context: Context, title: String, subtitle: String) {
        repository.authenticate(context = context, title = title, subtitle = subtitle)
    }

}
