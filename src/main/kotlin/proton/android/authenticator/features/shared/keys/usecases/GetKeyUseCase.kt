package proton.android.authenticator.features.shared.keys.usecases

import javax.inject.Inject
import kotlinx.coroutines.flow.first
import proton.android.authenticator.business.keys.application.findall.FindAllKeysQuery
import proton.android.authenticator.business.keys.domain.Key
import proton.android.authenticator.features.shared.users.usecases.ObserveUserUseCase
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryBus

/**
 * The signed-in user's entry key; null when no user is signed in or the user has no key yet.
 */
class GetKeyUseCase @Inject constructor(
    private val queryBus: QueryBus,
    private val observeUserUseCase: ObserveUserUseCase
) {

    suspend operator fun invoke(): Key? {
        val user = observeUserUseCase().first() ?: return null

        // Only the first key in the user's list is used. An empty list gives null, the same as
        // having no user.
        return queryBus.ask<List<Key>>(FindAllKeysQuery(userId = user.id)).first().firstOrNull()
    }

}
