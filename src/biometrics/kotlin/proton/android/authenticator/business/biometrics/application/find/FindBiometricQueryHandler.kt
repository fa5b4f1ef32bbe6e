/*
 * Answers FindBiometricQuery with the finder's Biometric flow. The query object carries no data,
 * so every call gets the same repository flow.
 */
package proton.android.authenticator.business.biometrics.application.find

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.biometrics.domain.Biometric
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryHandler

class FindBiometricQueryHandler @Inject constructor(
    private val finder: BiometricFinder
) : QueryHandler<FindBiometricQuery, Biometric> {

    override fun handle(query: FindBiometricQuery): Flow<Biometric> = finder.find()

}
