/*
 * Serves users from UserLocalDataSource and fetches from the API when no user is stored or a
 * refresh is requested. Fetched users are upserted and then read back, so callers always get the
 * stored form with passphrases attached to unlockable keys. Passphrase calls go straight to the
 * local source, which also updates the keys' unlockable flags. The remote source maps UserApi
 * responses and raises through valueOrThrow on failure.
 */
package me.proton.core.user.data.repository

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import me.proton.core.auth.domain.usecase.ValidateServerProof
import me.proton.core.crypto.common.keystore.EncryptedByteArray
import me.proton.core.domain.entity.Product
import me.proton.core.domain.entity.UserId
import me.proton.core.network.data.ApiProvider
import me.proton.core.user.data.api.UserApi
import me.proton.core.user.domain.entity.User
import me.proton.core.user.domain.repository.UserLocalDataSource
import me.proton.core.user.domain.repository.UserRemoteDataSource
import me.proton.core.user.domain.repository.UserRepository
import me.proton.core.util.kotlin.CoroutineScopeProvider
import javax.inject.Inject
import javax.inject.Singleton

/** The users: kept in the database, fetched from the API when not kept or asked to. */
@Singleton
class UserRepositoryImpl @Inject constructor(
    private val apiProvider: ApiProvider,
    @ApplicationContext private val context: Context,
    private val product: Product,
    private val validateServerProof: ValidateServerProof,
    private val scopeProvider: CoroutineScopeProvider,
    private val userLocalDataSource: UserLocalDataSource,
    private val userRemoteDataSource: UserRemoteDataSource
) : UserRepository {

    /**
     * Reads back after upserting so the returned keys carry the stored passphrase. checkNotNull
     * throws IllegalStateException if the row is still missing.
     */
    private suspend fun fetchAndKeep(userId: UserId): User {
        userLocalDataSource.upsert(userRemoteDataSource.fetch(userId))
        return checkNotNull(userLocalDataSource.get(userId))
    }

    override fun observeUser(sessionUserId: UserId, refresh: Boolean): Flow<User?> =
        userLocalDataSource.observe(sessionUserId).onStart {
            // A fetch failure is swallowed, so the flow still emits the stored user, or null if
            // none is stored.
            if (refresh || userLocalDataSource.get(sessionUserId) == null) runCatching { fetchAndKeep(sessionUserId) }
        }

    /**
     * With refresh set, the stored user is ignored and a fetch failure propagates.
     */
    override suspend fun getUser(sessionUserId: UserId, refresh: Boolean): User =
        userLocalDataSource.get(sessionUserId)?.takeUnless { refresh } ?: fetchAndKeep(sessionUserId)

    /**
     * Goes through upsert, which keeps the already stored passphrase.
     */
    override suspend fun updateUser(user: User) = userLocalDataSource.upsert(user)

    override suspend fun deleteUser(userId: UserId) = userLocalDataSource.delete(userId)

    override suspend fun setPassphrase(userId: UserId, passphrase: EncryptedByteArray) =
        userLocalDataSource.setPassphrase(userId, passphrase)

    override suspend fun getPassphrase(userId: UserId): EncryptedByteArray? = userLocalDataSource.getPassphrase(userId)

    /**
     * Storing null marks every key of the user as not unlockable.
     */
    override suspend fun clearPassphrase(userId: UserId) = userLocalDataSource.setPassphrase(userId, null)

    override suspend fun checkUsernameAvailable(sessionUserId: UserId?, username: String) {
        // Nothing is returned; an error result is raised through throwIfError.
        apiProvider.get<UserApi>(sessionUserId).invoke { checkUsernameAvailable(username) }.throwIfError()
    }
}

/** The users from the API. */
class UserRemoteDataSourceImpl @Inject constructor(
    private val apiProvider: ApiProvider,
    private val userLocalDataSource: UserLocalDataSource
) : UserRemoteDataSource {

    override suspend fun fetch(userId: UserId): User =
        apiProvider.get<UserApi>(userId).invoke { getUsers().user.toUser() }.valueOrThrow

    /**
     * Secrets are keyed by hash. If two secrets share a hash, associate keeps the later one.
     */
    override suspend fun fetchRecoverySecrets(userId: UserId): Map<String, String> =
        apiProvider.get<UserApi>(userId).invoke { getRecoverySecrets().secrets.associate { it.hash to it.secret } }.valueOrThrow
}
