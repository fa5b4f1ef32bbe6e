/*
 * Settings repository that delegates to the single-value preferences source. find observes the
 * settings as a flow, and save replaces them whole, with no mapping or validation here.
 */
package proton.android.authenticator.business.settings.infrastructure

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.settings.domain.Settings
import proton.android.authenticator.business.settings.domain.SettingsRepository
import proton.android.authenticator.business.shared.domain.infrastructure.preferences.PreferencesDataSource

class SettingsRepositoryImpl @Inject constructor(
    private val localDataSource: PreferencesDataSource<Settings>
) : SettingsRepository {

    override fun find(): Flow<Settings> = localDataSource.observe()

    override suspend fun save(settings: Settings) {
        localDataSource.update(settings)
    }

}
