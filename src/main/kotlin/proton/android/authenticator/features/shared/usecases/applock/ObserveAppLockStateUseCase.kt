/*
 * Exposes the app lock state as a flow by asking the query bus with the single
 * FindAppLockStateQuery object. Callers get back whatever flow the bus returns for that query.
 */
package proton.android.authenticator.features.shared.usecases.applock

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.applock.application.find.FindAppLockStateQuery
import proton.android.authenticator.business.applock.domain.AppLockState
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryBus

class ObserveAppLockStateUseCase @Inject constructor(private val queryBus: QueryBus) {

    operator fun invoke(): Flow<AppLockState> = queryBus
        .ask(FindAppLockStateQuery)

}
