/*
 * Passes the backup settings flow from the repository through unchanged, for
 * FindBackupQueryHandler.
 */
package proton.android.authenticator.business.backups.application.find

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.backups.domain.Backup
import proton.android.authenticator.business.backups.domain.BackupRepository

class BackupFinder @Inject constructor(private val repository: BackupRepository) {

    /**
     * There is no first() here, so callers also get later changes.
     */
    internal fun find(): Flow<Backup> = repository.find()

}
