/*
 * Persistence contract: find streams settings, and save suspends while storing a full value.
 */
package proton.android.authenticator.business.settings.domain

import kotlinx.coroutines.flow.Flow

interface SettingsRepository {

    fun find(): Flow<Settings>

    suspend fun save(settings: Settings)

}
