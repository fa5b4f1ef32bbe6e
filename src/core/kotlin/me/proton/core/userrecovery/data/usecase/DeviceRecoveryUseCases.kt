/*
 * Works out, from the ready accounts, which users need each device recovery step, and keeps and
 * recovers recovery files. ObserveUserDeviceRecovery pairs every ready user with whether device
 * recovery is on for it. The three filtering use cases build on that stream, and each emits a list
 * of user ids only when the list changes. StoreRecoveryFile keeps a file only while its secret is
 * still the primary key's, and RecoverInactivePrivateKeys turns kept files back into active keys.
 */
package me.proton.core.userrecovery.data.usecase

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import me.proton.core.account.domain.entity.isReady
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.domain.entity.UserId
import me.proton.core.user.domain.UserManager
import me.proton.core.user.domain.entity.User
import me.proton.core.user.domain.usecase.ObserveUser
import me.proton.core.userrecovery.domain.CanUserDeviceRecover
import me.proton.core.userrecovery.domain.IsDeviceRecoveryEnabled
import me.proton.core.userrecovery.domain.entity.RecoveryFile
import me.proton.core.userrecovery.domain.repository.DeviceRecoveryRepository
import me.proton.core.userrecovery.domain.usecase.GetRecoveryInactiveUserKeys
import me.proton.core.userrecovery.domain.usecase.GetRecoveryPrivateKeys
import me.proton.core.userrecovery.domain.usecase.GetUnlockedUserKeys
import me.proton.core.userrecovery.domain.usecase.RecoveryFileContent
import me.proton.core.userrecovery.domain.usecase.ShowDeviceRecoveryNotification
import me.proton.core.usersettings.domain.usecase.ObserveUserSettings
import me.proton.core.util.android.datetime.Clock
import javax.inject.Inject

/**
 * Hash of the first primary key's recovery secret; null both when there is no primary key and when
 * the primary key has no secret yet.
 */
private val User.primaryRecoverySecretHash: String? get() = keys.firstOrNull { it.privateKey.isPrimary }?.recoverySecretHash

/** The users of the ready accounts, each with whether device recovery is on for it (offered, set, possible). */
@OptIn(ExperimentalCoroutinesApi::class)
class ObserveUserDeviceRecovery @Inject constructor(
    private val accountManager: AccountManager,
    private val isDeviceRecoveryEnabled: IsDeviceRecoveryEnabled,
    private val canUserDeviceRecover: CanUserDeviceRecover,
    private val observeUser: ObserveUser,
    private val observeUserSettings: ObserveUserSettings
) {
    /**
     * Only the set of ready user ids restarts the inner flows: distinctUntilChanged skips account
     * changes that keep the same ids, and flatMapLatest cancels the old combination when the ids
     * change. With no ready accounts an empty list is emitted directly. Each flag is recomputed on
     * every user or settings emission. The && chain reaches canUserDeviceRecover only when the
     * feature is enabled and deviceRecovery is true, and null settings count as off.
     */
    operator fun invoke(): Flow<List<Pair<User, Boolean>>> = accountManager.getAccounts()
        .map { accounts -> accounts.filter { it.isReady() }.map { it.userId } }
        .distinctUntilChanged()
        .flatMapLatest { userIds ->
            if (userIds.isEmpty()) flowOf(emptyList())
            else combine(userIds.map { userId ->
                combine(observeUser(userId).filterNotNull(), observeUserSettings(userId)) { user, settings ->
                    user to (isDeviceRecoveryEnabled(userId) && settings?.deviceRecovery == true && canUserDeviceRecover(userId))
                }
            }) { it.toList() }
        }
}

/** The users with device recovery on whose primary key has no recovery secret yet. */
class ObserveUsersWithoutRecoverySecret @Inject constructor(private val observeUserDeviceRecovery: ObserveUserDeviceRecovery) {
    /**
     * Example: users A (on, no hash), B (on, hash) and C (off, no hash) give [A]; C is left out
     * because on is false.
     */
    operator fun invoke(): Flow<List<UserId>> = observeUserDeviceRecovery().map { users ->
        users.filter { (user, on) -> on && user.primaryRecoverySecretHash == null }.map { it.first.userId }
    }.distinctUntilChanged()
}

/** The users with device recovery on, unlocked here, whose recovery secret has no recovery file on this device yet. */
class ObserveUsersWithRecoverySecretButNoFile @Inject constructor(
    private val deviceRecoveryRepository: DeviceRecoveryRepository,
    private val getUnlockedUserKeys: GetUnlockedUserKeys,
    private val observeUserDeviceRecovery: ObserveUserDeviceRecovery
) {
    operator fun invoke(): Flow<List<UserId>> = observeUserDeviceRecovery().map { users ->
        users.filter { (user, on) ->
            val hash = user.primaryRecoverySecretHash
            // The checks run in order, so file lookup and key unlocking happen only for users that
            // are on and have a hash. The unlocked keys are closed at once, since only whether any
            // key unlocks matters, so a locked user is left out.
            on && hash != null && deviceRecoveryRepository.getRecoveryFiles(user.userId).none { it.recoverySecretHash == hash } &&
                getUnlockedUserKeys(user.userId).onEach { it.close() }.isNotEmpty()
        }.map { it.first.userId }
    }.distinctUntilChanged()
}

/** The users with device recovery on that have inactive keys and recovery files on this device. */
class ObserveUsersWithInactiveKeysForRecovery @Inject constructor(
    private val deviceRecoveryRepository: DeviceRecoveryRepository,
    private val observeUserDeviceRecovery: ObserveUserDeviceRecovery
) {
    /**
     * Keys whose active is null do not count as inactive. A user with inactive keys but no kept
     * files is left out, as there is nothing to recover from.
     */
    operator fun invoke(): Flow<List<UserId>> = observeUserDeviceRecovery().map { users ->
        users.filter { (user, on) ->
            on && user.keys.any { it.active == false } && deviceRecoveryRepository.getRecoveryFiles(user.userId).isNotEmpty()
        }.map { it.first.userId }
    }.distinctUntilChanged()
}

/** Keeps a recovery file of the user, while its secret is still the primary key's. */
class StoreRecoveryFile @Inject constructor(
    private val deviceRecoveryRepository: DeviceRecoveryRepository,
    private val clock: Clock,
    private val userManager: UserManager
) {
    suspend operator fun invoke(content: RecoveryFileContent, userId: UserId) {
        // If the primary key's hash differs from the content's, for example because the secret
        // changed after the content was made, nothing is kept.
        if (userManager.getUser(userId).primaryRecoverySecretHash != content.recoverySecretHash) return
        deviceRecoveryRepository.insertRecoveryFile(
            RecoveryFile(userId, clock.currentEpochMillis(), content.keyCount, content.file, content.recoverySecretHash)
        )
    }
}

class DeleteRecoveryFiles @Inject constructor(private val deviceRecoveryRepository: DeviceRecoveryRepository) {
    suspend operator fun invoke(userId: UserId) = deviceRecoveryRepository.deleteRecoveryFiles(userId)
}

/**
 * Recovers the user's inactive keys from the recovery files on this device (their secrets from the API): each is
 * locked with the current passphrase and made active again; the user is told. Returns how many were recovered.
 */
class RecoverInactivePrivateKeys @Inject constructor(
    private val getRecoveryInactiveUserKeys: GetRecoveryInactiveUserKeys,
    private val getRecoveryPrivateKeys: GetRecoveryPrivateKeys,
    private val deviceRecoveryRepository: DeviceRecoveryRepository,
    private val showDeviceRecoveryNotification: ShowDeviceRecoveryNotification,
    private val userManager: UserManager
) {
    /**
     * Example: three inactive keys, two of them found in the files and unlocked, give two
     * reactivations, one notification and a result of 2.
     */
    suspend operator fun invoke(userId: UserId): Int {
        // With no inactive keys the files are not read at all and 0 is returned.
        val inactive = getRecoveryInactiveUserKeys(userId).takeIf { it.isNotEmpty() } ?: return 0
        // Files are handed over by secret hash, the key GetRecoveryPrivateKeys uses to look up
        // each secret.
        val files = deviceRecoveryRepository.getRecoveryFiles(userId).associate { it.recoverySecretHash to it.recoveryFile }
        val recovered = getRecoveryPrivateKeys(userId, inactive, files)
        recovered.forEach { (keyId, key) -> userManager.reactivateKey(userId, keyId, key) }
        if (recovered.isNotEmpty()) showDeviceRecoveryNotification(userId)
        return recovered.size
    }
}
