package proton.android.authenticator.business.biometrics.domain

import android.content.Context
import kotlinx.coroutines.flow.Flow

/**
 * Keeps androidx.biometric out of the application layer, which sees only Biometric and the
 * exception.
 */
interface BiometricRepository {

    fun find(): Flow<Biometric>

    /**
     * Shows the biometric prompt over the activity of [context] and returns once the user is authenticated; throws
     * [BiometricAuthenticationException] when the prompt ends without it.
     */
    suspend fun authenticate(context: Context, title: String, subtitle: String)

}
