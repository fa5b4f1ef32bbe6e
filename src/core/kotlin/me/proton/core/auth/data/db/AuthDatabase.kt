/*
 * Declares the database part that hands out the device-secret DAO, plus Room converters that store
 * an AuthDeviceId as its id string and rebuild it on read. Null maps to null both ways.
 */
package me.proton.core.auth.data.db

import androidx.room.TypeConverter
import me.proton.core.auth.data.dao.DeviceSecretDao
import me.proton.core.auth.domain.entity.AuthDeviceId
import me.proton.core.data.room.db.Database

/** The database that holds [me.proton.core.auth.data.entity.DeviceSecretEntity]. */
interface AuthDatabase : Database {
    fun deviceSecretDao(): DeviceSecretDao
}

class AuthConverters {

    @TypeConverter
    fun fromAuthDeviceIdToString(value: AuthDeviceId?): String? = value?.id

    @TypeConverter
    fun fromStringToAuthDeviceId(value: String?): AuthDeviceId? = value?.let(::AuthDeviceId)
}
