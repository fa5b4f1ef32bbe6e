/*
 * Room database contracts that give access to the settings and organization DAOs, plus type
 * converters that store a TwoFA registered key list as one JSON text column.
 */
package me.proton.core.usersettings.data.db

import androidx.room.TypeConverter
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import me.proton.core.data.room.db.Database
import me.proton.core.usersettings.data.db.dao.OrganizationDao
import me.proton.core.usersettings.data.db.dao.UserSettingsDao
import me.proton.core.usersettings.data.entity.RegisteredKeyEntity

/** The table of the users' settings. */
interface UserSettingsDatabase : Database {
    fun userSettingsDao(): UserSettingsDao
}

/** The table of the users' organizations. */
interface OrganizationDatabase : Database {
    fun organizationDao(): OrganizationDao
}

class UserSettingsConverters {
    /**
     * One list serializer, shared by both converters.
     */
    private val serializer = ListSerializer(RegisteredKeyEntity.serializer())

    /**
     * Null stays null in both directions; an empty list is stored as "[]", and a stored list reads
     * back in the same order.
     */
    @TypeConverter
    fun fromListOfRegisteredKeyEntityToString(value: List<RegisteredKeyEntity>?): String? =
        value?.let { Json.encodeToString(serializer, it) }

    @TypeConverter
    fun fromStringToListOfRegisteredKeyEntity(value: String?): List<RegisteredKeyEntity>? =
        value?.let { Json.decodeFromString(serializer, it) }
}
