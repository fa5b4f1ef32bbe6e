/*
 * Room database interfaces that group the DAOs of users and of addresses, plus type converters
 * that store AddressId and KeyId as their raw strings. Each interface extends the shared Database,
 * whose inTransaction the event listeners call around their changes.
 */
package me.proton.core.user.data.db

import androidx.room.TypeConverter
import me.proton.core.data.room.db.Database
import me.proton.core.key.domain.entity.key.KeyId
import me.proton.core.user.data.db.dao.AddressDao
import me.proton.core.user.data.db.dao.AddressKeyDao
import me.proton.core.user.data.db.dao.AddressWithKeysDao
import me.proton.core.user.data.db.dao.UserDao
import me.proton.core.user.data.db.dao.UserKeyDao
import me.proton.core.user.data.db.dao.UserWithKeysDao
import me.proton.core.user.domain.entity.AddressId

/** The tables of users and their keys. */
interface UserDatabase : Database {
    fun userDao(): UserDao
    fun userKeyDao(): UserKeyDao
    fun userWithKeysDao(): UserWithKeysDao
}

/** The tables of addresses and their keys. */
interface AddressDatabase : Database {
    fun addressDao(): AddressDao
    fun addressKeyDao(): AddressKeyDao
    fun addressWithKeysDao(): AddressWithKeysDao
}

/**
 * Each pair is an inverse: an ID is stored as its raw string and read back into the same wrapper,
 * and null stays null both ways, so nullable ID columns also work.
 */
class UserConverters {
    @TypeConverter
    fun fromAddressIdToString(value: AddressId?): String? = value?.id

    @TypeConverter
    fun fromStringToAddressId(value: String?): AddressId? = value?.let(::AddressId)

    @TypeConverter
    fun fromKeyIdToString(value: KeyId?): String? = value?.id

    @TypeConverter
    fun fromStringToKeyId(value: String?): KeyId? = value?.let(::KeyId)
}
