/*
 * Reduces the FindUserQuery Flow to a Boolean that is true for each emitted non-null User and
 * false for each null.
 */
package proton.android.authenticator.features.shared.users.usecases

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import proton.android.authenticator.business.users.application.find.FindUserQuery
import proton.android.authenticator.business.users.domain.User
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryBus

class ObserveIsUserAuthenticatedUseCase @Inject constructor(private val queryBus: QueryBus) {

    operator fun invoke(): Flow<Boolean> = queryBus
        .ask<User?>(FindUserQuery)
        .map { user -> user != null }

}
