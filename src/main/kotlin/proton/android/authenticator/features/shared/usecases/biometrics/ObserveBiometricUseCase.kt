/*
 * Exposes the current Biometric state as a Flow by asking the QueryBus with the FindBiometricQuery
 * object.
 */
package proton.android.authenticator.features.shared.usecases.biometrics

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.biometrics.application.find.FindBiometricQuery
import proton.android.authenticator.business.biometrics.domain.Biometric
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryBus

class ObserveBiometricUseCase @Inject constructor(private val queryBus: QueryBus) {

    /**
     * Not suspending: it only obtains the Flow from the bus, and callers collect it to receive
     * values.
     */
    operator fun invoke(): Flow<Biometric> = queryBus
        .ask(FindBiometricQuery)

}
