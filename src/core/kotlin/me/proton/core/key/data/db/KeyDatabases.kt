/*
 * Room DAOs for the key salts and the cached public keys of e-mail addresses, and the database
 * interfaces that hand them out. Salt rows are keyed by user and address rows by e-mail alone; the
 * repositories read through the Flow or suspend queries and replace a user's or an address's rows
 * in one transaction.
 */
package me.proton.core.key.data.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import me.proton.core.data.room.db.BaseDao
import me.proton.core.data.room.db.Database
import me.proton.core.domain.entity.UserId
import me.proton.core.key.data.entity.KeySaltEntity
import me.proton.core.key.data.entity.PublicAddressEntity
import me.proton.core.key.data.entity.PublicAddressInfoEntity
import me.proton.core.key.data.entity.PublicAddressInfoWithKeys
import me.proton.core.key.data.entity.PublicAddressKeyDataEntity
import me.proton.core.key.data.entity.PublicAddressKeyEntity
import me.proton.core.key.data.entity.PublicAddressWithKeys

/** The table of the salts of the users' keys. */
interface KeySaltDatabase : Database {
    fun keySaltDao(): KeySaltDao
}

/** The tables of the public keys of e-mail addresses. */
interface PublicAddressDatabase : Database {
    fun publicAddressDao(): PublicAddressDao
    fun publicAddressKeyDao(): PublicAddressKeyDao
    fun publicAddressWithKeysDao(): PublicAddressWithKeysDao
    fun publicAddressInfoDao(): PublicAddressInfoDao
    fun publicAddressKeyDataDao(): PublicAddressKeyDataDao
    fun publicAddressInfoWithKeysDao(): PublicAddressInfoWithKeysDao
}

@Dao
abstract class KeySaltDao : BaseDao<KeySaltEntity>() {

    /**
     * Room re-emits this Flow whenever the table changes; the repository takes only the first
     * emission, the rows present at that moment, and an empty list means nothing is kept.
     */
    @Query("SELECT * FROM KeySaltEntity WHERE userId = ?")
    abstract fun findAllByUserId(userId: UserId): Flow<List<KeySaltEntity>>

    @Query("DELETE FROM KeySaltEntity WHERE userId = ?")
    abstract suspend fun deleteByUserId(userId: UserId)

    /**
     * Clears the salts of every user, not just one.
     */
    @Query("DELETE FROM KeySaltEntity")
    abstract suspend fun deleteAll()
}

@Dao
abstract class PublicAddressDao : BaseDao<PublicAddressEntity>() {

    /**
     * Emits null while no row has this e-mail.
     */
    @Query("SELECT * FROM PublicAddressEntity WHERE email = ?")
    abstract fun findByEmail(email: String): Flow<PublicAddressEntity?>

    @Query("DELETE FROM PublicAddressEntity WHERE email = ?")
    abstract suspend fun deleteByEmail(email: String)

    @Query("DELETE FROM PublicAddressEntity")
    abstract suspend fun deleteAll()
}

@Dao
abstract class PublicAddressKeyDao : BaseDao<PublicAddressKeyEntity>() {

    @Query("SELECT * FROM PublicAddressKeyEntity WHERE email = ?")
    abstract fun findAllByEmail(email: String): Flow<List<PublicAddressKeyEntity>>

    @Query("DELETE FROM PublicAddressKeyEntity WHERE email = ?")
    abstract suspend fun deleteByEmail(email: String)

    @Query("DELETE FROM PublicAddressKeyEntity")
    abstract suspend fun deleteAll()
}

@Dao
abstract class PublicAddressWithKeysDao : BaseDao<PublicAddressEntity>() {

    @Transaction
    @Query("SELECT * FROM PublicAddressEntity WHERE email = ?")
    abstract fun findWithKeysByEmail(email: String): Flow<PublicAddressWithKeys?>

    /**
     * Suspend variant for a single read; it returns null when the address is not cached, which
     * sends the repository to the API.
     */
    @Transaction
    @Query("SELECT * FROM PublicAddressEntity WHERE email = ?")
    abstract suspend fun getWithKeysByEmail(email: String): PublicAddressWithKeys?
}

@Dao
abstract class PublicAddressInfoDao : BaseDao<PublicAddressInfoEntity>() {

    @Query("DELETE FROM PublicAddressInfoEntity WHERE email = ?")
    abstract suspend fun deleteByEmail(email: String)

    @Query("DELETE FROM PublicAddressInfoEntity")
    abstract suspend fun deleteAll()
}

@Dao
abstract class PublicAddressKeyDataDao : BaseDao<PublicAddressKeyDataEntity>() {

    @Query("DELETE FROM PublicAddressKeyDataEntity WHERE email = ?")
    abstract suspend fun deleteByEmail(email: String)
}

/**
 * Read-only: it has no BaseDao, so these rows are written through the info and key-data DAOs.
 */
@Dao
abstract class PublicAddressInfoWithKeysDao {

    @Transaction
    @Query("SELECT * FROM PublicAddressInfoEntity WHERE email = ?")
    abstract fun findWithKeysByEmail(email: String): Flow<PublicAddressInfoWithKeys?>
}
