/*
 * Room DAOs for the user, address and key tables, each extending BaseDao for its entity. The
 * queries here add reads by user or address ID, Flows that emit again whenever the queried table
 * changes, updates of single user columns, and deletions. The WithKeys DAOs read an entity
 * together with its keys, and @Transaction keeps the parent row and its key rows from coming from
 * different states of the tables.
 */
package me.proton.core.user.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import me.proton.core.crypto.common.keystore.EncryptedByteArray
import me.proton.core.data.room.db.BaseDao
import me.proton.core.domain.entity.UserId
import me.proton.core.user.data.entity.AddressEntity
import me.proton.core.user.data.entity.AddressKeyEntity
import me.proton.core.user.data.entity.AddressWithKeys
import me.proton.core.user.data.entity.UserEntity
import me.proton.core.user.data.entity.UserKeyEntity
import me.proton.core.user.data.entity.UserWithKeys
import me.proton.core.user.domain.entity.AddressId

@Dao
abstract class UserDao : BaseDao<UserEntity>() {

    /**
     * Emits null while no row has this ID, and a new value each time the UserEntity table changes.
     */
    @Query("SELECT * FROM UserEntity WHERE userId = ?")
    abstract fun observeByUserId(userId: UserId): Flow<UserEntity?>

    @Query("SELECT * FROM UserEntity WHERE userId = ?")
    abstract suspend fun getByUserId(userId: UserId): UserEntity?

    @Query("SELECT passphrase FROM UserEntity WHERE userId = ?")
    abstract suspend fun getPassphrase(userId: UserId): EncryptedByteArray?

    @Query("UPDATE UserEntity SET passphrase = :passphrase WHERE userId = :userId")
    abstract suspend fun setPassphrase(userId: UserId, passphrase: EncryptedByteArray?)

    /**
     * Each set function changes one column of the matching row and affects no row when the user is
     * not stored. UserSpaceEventListener calls them for each used-space field an event carries.
     */
    @Query("UPDATE UserEntity SET usedSpace = :usedSpace WHERE userId = :userId")
    abstract suspend fun setUsedSpace(userId: UserId, usedSpace: Long)

    @Query("UPDATE UserEntity SET usedBaseSpace = :usedBaseSpace WHERE userId = :userId")
    abstract suspend fun setUsedBaseSpace(userId: UserId, usedBaseSpace: Long)

    @Query("UPDATE UserEntity SET usedDriveSpace = :usedDriveSpace WHERE userId = :userId")
    abstract suspend fun setUsedDriveSpace(userId: UserId, usedDriveSpace: Long)
}

@Dao
abstract class UserKeyDao : BaseDao<UserKeyEntity>() {

    @Query("SELECT * FROM UserKeyEntity WHERE userId = ?")
    abstract fun observeAllByUserId(userId: UserId): Flow<List<UserKeyEntity>>

    @Query("SELECT * FROM UserKeyEntity WHERE userId = ?")
    abstract suspend fun getAllByUserId(userId: UserId): List<UserKeyEntity>

    /**
     * Removes every key row of the user.
     */
    @Query("DELETE FROM UserKeyEntity WHERE userId = ?")
    abstract suspend fun deleteAllByUserId(userId: UserId)
}

/**
 * Typed on UserEntity for BaseDao, while its queries answer the user together with its keys.
 */
@Dao
abstract class UserWithKeysDao : BaseDao<UserEntity>() {

    /**
     * Room runs the user query and the key query in one transaction.
     */
    @Transaction
    @Query("SELECT * FROM UserEntity WHERE userId = ?")
    abstract fun observeByUserId(userId: UserId): Flow<UserWithKeys?>

    @Transaction
    @Query("SELECT * FROM UserEntity WHERE userId = ?")
    abstract suspend fun getByUserId(userId: UserId): UserWithKeys?
}

@Dao
abstract class AddressDao : BaseDao<AddressEntity>() {

    @Query("SELECT * FROM AddressEntity WHERE addressId = ?")
    abstract fun observeByAddressId(addressId: AddressId): Flow<AddressEntity?>

    @Query("SELECT * FROM AddressEntity WHERE userId = ?")
    abstract fun observeAllByUserId(userId: UserId): Flow<List<AddressEntity>>

    @Query("SELECT * FROM AddressEntity WHERE addressId = ?")
    abstract suspend fun getByAddressId(addressId: AddressId): AddressEntity?

    @Query("SELECT * FROM AddressEntity WHERE userId = ?")
    abstract suspend fun getByUserId(userId: UserId): List<AddressEntity>

    /**
     * Deletes only the listed addresses; an ID with no row is ignored, and an empty list deletes
     * nothing.
     */
    @Query("DELETE FROM AddressEntity WHERE addressId IN (:addressIds)")
    abstract suspend fun delete(addressIds: List<AddressId>)

    /**
     * Deletes only this user's addresses, while the overload without an argument empties the whole
     * table.
     */
    @Query("DELETE FROM AddressEntity WHERE userId = ?")
    abstract suspend fun deleteAll(userId: UserId)

    @Query("DELETE FROM AddressEntity")
    abstract suspend fun deleteAll()
}

@Dao
abstract class AddressKeyDao : BaseDao<AddressKeyEntity>() {

    @Query("SELECT * FROM AddressKeyEntity WHERE addressId = ?")
    abstract fun observeAllByAddressId(addressId: AddressId): Flow<List<AddressKeyEntity>>

    @Query("SELECT * FROM AddressKeyEntity WHERE addressId = ?")
    abstract suspend fun getAllByAddressId(addressId: AddressId): List<AddressKeyEntity>

    /**
     * Removes every key row of one address.
     */
    @Query("DELETE FROM AddressKeyEntity WHERE addressId = ?")
    abstract suspend fun deleteAllByAddressId(addressId: AddressId)
}

@Dao
abstract class AddressWithKeysDao : BaseDao<AddressEntity>() {

    /**
     * Each address of the user comes with its keys; the list is empty when the user has no address
     * stored.
     */
    @Transaction
    @Query("SELECT * FROM AddressEntity WHERE userId = ?")
    abstract fun observeByUserId(userId: UserId): Flow<List<AddressWithKeys>>

    @Transaction
    @Query("SELECT * FROM AddressEntity WHERE userId = ?")
    abstract suspend fun getByUserId(userId: UserId): List<AddressWithKeys>
}
