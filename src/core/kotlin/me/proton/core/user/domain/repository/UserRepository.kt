package me.proton.core.user.domain.repository

import kotlinx.coroutines.flow.Flow
import me.proton.core.crypto.common.keystore.EncryptedByteArray
import me.proton.core.domain.entity.UserId
import me.proton.core.user.domain.entity.User

/** The users of the accounts, kept on the device and fetched from the API when asked or not kept yet. */
interface UserRepository : PassphraseRepository {

    /** The user (fetched first when not kept, or with [refresh]); null when it cannot be had. */
    fun observeUser(sessionUserId: UserId, refresh: Boolean = false): Flow<User?>

    /** The user (fetched first when not kept, or with [refresh]); throws when it cannot be had. */
    suspend fun getUser(sessionUserId: UserId, refresh: Boolean = false): User

    /** Keeps [user] as it now is (e.g. from an event), keeping the passphrase known on the device. */
    suspend fun updateUser(user: User)

    /** Forgets the user and its keys. */
    suspend fun deleteUser(userId: UserId)

    /** Throws (the API's error) when [username] cannot be taken. */
    suspend fun checkUsernameAvailable(sessionUserId: UserId?, username: String)
}

/** The passphrase of a user's keys, encrypted with the device key store, while the user is unlocked. */
interface PassphraseRepository {
    /**
     * Setting the passphrase also records which user keys it unlocks.
     */
    suspend fun setPassphrase(userId: UserId, passphrase: EncryptedByteArray)

    /**
     * Null when none is kept, for example after clearPassphrase.
     */
    suspend fun getPassphrase(userId: UserId): EncryptedByteArray?

    suspend fun clearPassphrase(userId: UserId)
}

/** The users kept on the device. */
interface UserLocalDataSource {
    fun observe(userId: UserId): Flow<User?>

    suspend fun get(userId: UserId): User?

    /** Keeps [user]; its keys get the passphrase kept for it. */
    suspend fun upsert(user: User)

    /**
     * The user's keys are deleted with it.
     */
    suspend fun delete(userId: UserId)

    /**
     * A null passphrase clears it, and every key is marked as not unlockable.
     */
    suspend fun setPassphrase(userId: UserId, passphrase: EncryptedByteArray?)

    /**
     * Null when none is kept.
     */
    suspend fun getPassphrase(userId: UserId): EncryptedByteArray?
}

/** The users as the API gives them. */
interface UserRemoteDataSource {
    /**
     * Throws when the API call fails.
     */
    suspend fun fetch(userId: UserId): User

    /** The device recovery secrets the user set (also of keys now inactive), by their hash. */
    suspend fun fetchRecoverySecrets(userId: UserId): Map<String, String>
}
