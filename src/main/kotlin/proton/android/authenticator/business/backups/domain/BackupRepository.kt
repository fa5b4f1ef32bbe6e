package proton.android.authenticator.business.backups.domain

import kotlinx.coroutines.flow.Flow

/**
 * find emits the current backup settings and later changes; save may throw IOException on write failure.
 */
interface BackupRepository {

    /**
     * Each emission is a whole Backup.
     */
    fun find(): Flow<Backup>

    /**
     * Replaces every stored field, so change one field by saving a copy of the current value.
     */
    suspend fun save(backup: Backup)

}
