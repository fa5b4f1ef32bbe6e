/*
 * A repository for backup settings that forwards find to the source's observe and save to its
 * update, adding nothing of its own.
 */
package proton.android.authenticator.business.backups.infrastructure

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import proton.android.authenticator.business.backups.domain.Backup
import proton.android.authenticator.business.backups.domain.BackupRepository
import proton.android.authenticator.business.shared.domain.infrastructure.preferences.PreferencesDataSource

class BackupRepositoryImpl @Inject constructor(
    private val localDataSource: PreferencesDataSource<Backup>
) : BackupRepository {

    override fun find(): Flow<Backup> = localDataSource.observe()

    override suspend fun save(backup: Backup) {
        // Errors from the source's update reach the caller unchanged.
        localDataSource.update(backup)
    }

}
