/*
 * Storage contract for recovery files on this device, which are read, added and cleared per user;
 * the data layer backs it with Room.
 */
package me.proton.core.userrecovery.domain.repository

import me.proton.core.domain.entity.UserId
import me.proton.core.userrecovery.domain.entity.RecoveryFile

/** The recovery files kept on this device. */
interface DeviceRecoveryRepository {
    suspend fun getRecoveryFiles(userId: UserId): List<RecoveryFile>

    suspend fun insertRecoveryFile(recoveryFile: RecoveryFile)

    suspend fun deleteRecoveryFiles(userId: UserId)
}
