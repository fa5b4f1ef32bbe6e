/*
 * Answers FindUserQuery with UserFinder's flow unchanged: the signed-in user, or null when there
 * is none, re-emitted as that changes.
 */
package proton.android.authenticator.business.users.application.find

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.users.domain.User
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryHandler

class FindUserQueryHandler @Inject constructor(private val finder: UserFinder) : QueryHandler<FindUserQuery, User?> {

    override fun handle(query: FindUserQuery): Flow<User?> = finder.find()

}
