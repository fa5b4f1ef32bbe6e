package me.proton.core.user.domain

import kotlinx.coroutines.flow.Flow
import me.proton.core.crypto.common.keystore.PlainByteArray
import me.proton.core.domain.entity.UserId
import me.proton.core.user.domain.entity.User
import me.proton.core.user.domain.entity.UserAddress

/** The user of an account, its addresses and the unlocking of their keys. */
interface UserManager {

    /**
     * Without refresh, the kept user is used when there is one.
     */
    fun observeUser(sessionUserId: UserId, refresh: Boolean = false): Flow<User?>

    /**
     * Throws when the user can be neither read nor fetched.
     */
    suspend fun getUser(sessionUserId: UserId, refresh: Boolean = false): User

    /**
     * Without refresh, the kept addresses are used when there are any.
     */
    fun observeAddresses(sessionUserId: UserId, refresh: Boolean = false): Flow<List<UserAddress>>

    suspend fun getAddresses(sessionUserId: UserId, refresh: Boolean = false): List<UserAddress>

    /** Unlocks the user's keys with the passphrase derived from [password] and the primary key's salt. */
    suspend fun unlockWithPassword(
        userId: UserId,
        password: PlainByteArray,
        refreshKeySalts: Boolean = false
    ): UnlockResult

    /** Unlocks the user's keys with [passphrase]: kept (encrypted) while it unlocks the primary key. */
    suspend fun unlockWithPassphrase(userId: UserId, passphrase: PlainByteArray): UnlockResult

    /** Makes the inactive user key [keyId] usable again with [privateKey] (locked with the current passphrase). */
    suspend fun reactivateKey(userId: UserId, keyId: me.proton.core.key.domain.entity.key.KeyId, privateKey: String)

    /** Forgets the passphrase: the user's keys cannot be used until unlocked again. */
    suspend fun lock(userId: UserId)

    /**
     * The unlock outcome. Every failure is an Error, so callers can handle all of them in one
     * branch.
     */
    sealed class UnlockResult {
        data object Success : UnlockResult()

        sealed class Error : UnlockResult() {
            /**
             * The user has no primary key, so nothing can be unlocked.
             */
            data object NoPrimaryKey : Error()
            /**
             * No key salt was found for the primary key, so no passphrase can be derived from the
             * password.
             */
            data object NoKeySaltsForPrimaryKey : Error()
            /**
             * The passphrase does not unlock the primary key.
             */
            data object PrimaryKeyInvalidPassphrase : Error()
        }
    }
}
