/*
 * Hands the query handler the repository's flow of biometric availability without transforming it.
 */
package proton.android.authenticator.business.biometrics.application.find

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.biometrics.domain.Biometric
import proton.android.authenticator.business.biometrics.domain.BiometricRepository

class BiometricFinder @Inject constructor(private val repository: BiometricRepository) {

    internal fun find(): Flow<Biometric> = repository.find()

}
