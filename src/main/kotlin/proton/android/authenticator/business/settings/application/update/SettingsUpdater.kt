/*
 * Write step used by UpdateSettingsCommandHandler: it hands the full Settings object to the
 * repository's save and lets any thrown exception reach the caller.
 */
package proton.android.authenticator.business.settings.application.update

import javax.inject.Inject
import proton.android.authenticator.business.settings.domain.Settings
import proton.android.authenticator.business.settings.domain.SettingsRepository

class SettingsUpdater @Inject constructor(private val repository: SettingsRepository) {

    internal suspend fun update(settings: Settings) {
        repository.save(settings = settings)
    }
}
