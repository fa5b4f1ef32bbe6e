/*
 * Answers FindAppLockStateQuery by returning the finder's repository flow unchanged. The query
 * carries no data, so handle ignores it apart from its type.
 */
package proton.android.authenticator.business.applock.application.find

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.applock.domain.AppLockState
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryHandler

class FindAppLockStateQueryHandler @Inject constructor(
    private val finder: AppLockStateFinder
) : QueryHandler<FindAppLockStateQuery, AppLockState> {

    override fun handle(query: FindAppLockStateQuery): Flow<AppLockState> = finder.find()

}
