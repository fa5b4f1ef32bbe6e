/*
 * Thin read step between the query handler and SettingsRepository that returns the repository's
 * flow as it is; internal visibility keeps find callable only within this module.
 */
package proton.android.authenticator.business.settings.application.find

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.settings.domain.Settings
import proton.android.authenticator.business.settings.domain.SettingsRepository

class SettingsFinder @Inject constructor(private val repository: SettingsRepository) {

    internal fun find(): Flow<Settings> = repository.find()
}
