/*
 * Stores a whole Backup through the repository, replacing the stored settings. Errors from the
 * save reach the caller.
 */
package proton.android.authenticator.business.backups.application.update

import javax.inject.Inject
import proton.android.authenticator.business.backups.domain.Backup
import proton.android.authenticator.business.backups.domain.BackupRepository

class BackupUpdater @Inject constructor(private val repository: BackupRepository) {

    internal suspend fun update(backup: Backup) {
        repository.save(backup = backup)
    }

}
