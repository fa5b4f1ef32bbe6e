/*
 * Answers FindSettingsQuery by passing straight through to SettingsFinder and returning its
 * settings flow unchanged; the query object carries no data, so its value is never read.
 */
package proton.android.authenticator.business.settings.application.find

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.settings.domain.Settings
import proton.android.authenticator.shared.common.domain.infrastructure.queries.QueryHandler

class FindSettingsQueryHandler @Inject constructor(private val finder: SettingsFinder) : QueryHandler<FindSettingsQuery, Settings> {

    override fun handle(query: FindSettingsQuery): Flow<Settings> = finder.find()
}
