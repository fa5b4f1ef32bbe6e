/*
 * Gives access to the recovery file DAO within the shared Room database.
 */
package me.proton.core.userrecovery.data.db

import me.proton.core.data.room.db.Database
import me.proton.core.userrecovery.data.dao.DeviceRecoveryDao

interface DeviceRecoveryDatabase : Database {
    fun deviceRecoveryDao(): DeviceRecoveryDao
}
