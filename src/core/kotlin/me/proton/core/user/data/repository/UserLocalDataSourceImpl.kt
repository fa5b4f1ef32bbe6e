/*
 * Stores users and their keys in Room, keeping the encrypted passphrase on the user row and a
 * per-key isUnlockable flag. Every write runs in one transaction. Each write that can change keys
 * or the passphrase ends with markUnlockable, which decrypts the passphrase once and tests it
 * against each stored key. toUser later relies on those flags to decide which keys receive the
 * passphrase.
 */
package me.proton.core.user.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import me.proton.core.crypto.common.context.CryptoContext
import me.proton.core.crypto.common.keystore.EncryptedByteArray
import me.proton.core.domain.entity.UserId
import me.proton.core.key.domain.entity.key.canUnlock
import me.proton.core.user.data.db.UserDatabase
import me.proton.core.user.data.entity.UserKeyEntity
import me.proton.core.user.data.entity.toEntity
import me.proton.core.user.data.entity.toUser
import me.proton.core.user.domain.entity.User
import me.proton.core.user.domain.repository.UserLocalDataSource
import javax.inject.Inject

/**
 * The users in the app's database. The passphrase kept for a user stays across updates of the user; each key records
 * whether that passphrase unlocks it.
 */
class UserLocalDataSourceImpl @Inject constructor(
    private val cryptoContext: CryptoContext,
    private val db: UserDatabase
) : UserLocalDataSource {

    private val userDao = db.userDao()
    private val userKeyDao = db.userKeyDao()
    private val userWithKeysDao = db.userWithKeysDao()

    /**
     * Emits null while no row exists for the user.
     */
    override fun observe(userId: UserId): Flow<User?> = userWithKeysDao.observeByUserId(userId).map { it?.toUser() }

    override suspend fun get(userId: UserId): User? = userWithKeysDao.getByUserId(userId)?.toUser()

    /**
     * The stored passphrase is read before the row is rewritten and passed to toEntity, because
     * the domain User has no field for it. Without this step, an update would erase it.
     */
    override suspend fun upsert(user: User) = db.inTransaction {
        val passphrase = userDao.getPassphrase(user.userId)
        userDao.insertOrUpdate(user.toEntity(passphrase))
        // Keys are replaced wholesale and written as not unlockable, then tested again, so new or
        // changed keys are never marked unlockable without a check.
        userKeyDao.deleteAllByUserId(user.userId)
        userKeyDao.insertOrUpdate(*user.keys.map { it.toEntity(isUnlockable = false) }.toTypedArray())
        markUnlockable(user.userId, passphrase)
    }

    /**
     * Key rows are removed first. When no user row exists, only keys are removed, and Unit is the
     * transaction's result.
     */
    override suspend fun delete(userId: UserId) = db.inTransaction {
        userKeyDao.deleteAllByUserId(userId)
        userDao.getByUserId(userId)?.let { userDao.delete(it) }
        Unit
    }

    /**
     * A null passphrase clears the stored one and marks every key not unlockable.
     */
    override suspend fun setPassphrase(userId: UserId, passphrase: EncryptedByteArray?) = db.inTransaction {
        userDao.setPassphrase(userId, passphrase)
        markUnlockable(userId, passphrase)
    }

    override suspend fun getPassphrase(userId: UserId): EncryptedByteArray? = userDao.getPassphrase(userId)

    /**
     * Returns early when there are no keys, so nothing is decrypted. With a passphrase, every key
     * is tested once and the answers are looked up by keyId. For example, if three keys are stored
     * and the passphrase opens two, the update writes true for those two and false for the third.
     */
    private suspend fun markUnlockable(userId: UserId, passphrase: EncryptedByteArray?) {
        val keys = userKeyDao.getAllByUserId(userId)
        if (keys.isEmpty()) return
        val unlockable: (UserKeyEntity) -> Boolean = when (passphrase) {
            null -> { _ -> false }
            else -> cryptoContext.keyStoreCrypto.decrypt(passphrase).use { plain ->
                val bytes = plain.array.copyOf()
                val result = keys.associate { it.keyId to isUnlockable(it, bytes) }
                bytes.fill(0)
                ({ key: UserKeyEntity -> result.getValue(key.keyId) })
            }
        }
        // Every key row is rewritten with its result.
        userKeyDao.update(*keys.map { it.copy(isUnlockable = unlockable(it)) }.toTypedArray())
    }

    /**
     * Builds a PrivateKey without a passphrase only so canUnlock can test the given bytes against
     * it.
     */
    private fun isUnlockable(key: UserKeyEntity, passphrase: ByteArray): Boolean =
        me.proton.core.key.domain.entity.key.PrivateKey(key.privateKey, key.isPrimary, passphrase = null)
            .canUnlock(cryptoContext, passphrase)
}
