/*
 * Exposes the current User, or null, as a Flow obtained from the QueryBus with FindUserQuery.
 */
package proton.android.authenticator.features.shared.users.usecases

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.users.application.find.FindUserQuery
import proton.android.authenticator.business.users.domain.User
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryBus

class ObserveUserUseCase @Inject constructor(private val queryBus: QueryBus) {

    /**
     * DeleteUserUseCase takes the first value of this flow to decide whether to send a delete
     * command.
     */
    operator fun invoke(): Flow<User?> = queryBus
        .ask(FindUserQuery)

}
