/*
 * Maps between RecoveryFileEntity rows and RecoveryFile, reading and writing through the DAO,
 * which is taken once from the database.
 */
package me.proton.core.userrecovery.data.repository

import me.proton.core.domain.entity.UserId
import me.proton.core.userrecovery.data.db.DeviceRecoveryDatabase
import me.proton.core.userrecovery.data.entity.RecoveryFileEntity
import me.proton.core.userrecovery.domain.entity.RecoveryFile
import me.proton.core.userrecovery.domain.repository.DeviceRecoveryRepository
import javax.inject.Inject

class DeviceRecoveryRepositoryImpl @Inject constructor(
    database: DeviceRecoveryDatabase
) : DeviceRecoveryRepository {

    private val dao = database.deviceRecoveryDao()

    override suspend fun getRecoveryFiles(userId: UserId): List<RecoveryFile> = dao.getRecoveryFiles(userId).map {
        // A row with no key count is read as 0 keys.
        RecoveryFile(it.userId, it.createdAtUtcMillis, it.keyCount ?: 0, it.recoveryFile, it.recoverySecretHash)
    }

    override suspend fun insertRecoveryFile(recoveryFile: RecoveryFile) = with(recoveryFile) {
        // this.recoveryFile is the string field, since a plain recoveryFile would be the parameter
        // itself; the row is keyed by recoverySecretHash, so a file for an already kept hash
        // targets that same row.
        dao.insertOrUpdate(RecoveryFileEntity(userId, createdAtUtcMillis, keyCount, this.recoveryFile, recoverySecretHash))
    }

    override suspend fun deleteRecoveryFiles(userId: UserId) = dao.deleteAll(userId)
}
