/*
 * Background workers for the two network-bound device recovery steps, plus the manager that queues
 * them for one user. Each worker's doWork runs its step through forUser with the user id it gets.
 * The manager's two methods enqueue the matching worker through WorkManager.
 */
package me.proton.core.userrecovery.data.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import me.proton.core.domain.entity.UserId
import me.proton.core.user.domain.usecase.GetUser
import me.proton.core.userrecovery.data.usecase.RecoverInactivePrivateKeys
import me.proton.core.userrecovery.domain.usecase.SetRecoverySecretRemote
import me.proton.core.userrecovery.domain.worker.UserRecoveryWorkerManager
import me.proton.core.usersettings.data.worker.enqueueFor
import me.proton.core.usersettings.data.worker.forUser
import javax.inject.Inject

/** Sets a recovery secret for the user's primary key, unless it has one already. */
@HiltWorker
class SetRecoverySecretWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val setRecoverySecretRemote: SetRecoverySecretRemote,
    private val getUser: GetUser
) : CoroutineWorker(appContext, workerParams) {

    /**
     * Refreshes the user first, so a secret set since the last sync is seen and not set again.
     */
    override suspend fun doWork(): Result = forUser { userId ->
        val primary = getUser(userId, refresh = true).keys.firstOrNull { it.privateKey.isPrimary }
        // A user with no primary key gets no secret, and one whose primary key already has a hash
        // is left as it is.
        if (primary != null && primary.recoverySecretHash == null) setRecoverySecretRemote(userId)
    }
}

/** Recovers the user's inactive keys from the recovery files on this device. */
@HiltWorker
class RecoverInactivePrivateKeysWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val recoverInactivePrivateKeys: RecoverInactivePrivateKeys
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = forUser { recoverInactivePrivateKeys(it) }
}

/**
 * Each method only queues the matching worker for userId through the injected WorkManager.
 */
class UserRecoveryWorkerManagerImpl @Inject constructor(private val workManager: WorkManager) : UserRecoveryWorkerManager {

    override fun enqueueSetRecoverySecret(userId: UserId) {
        workManager.enqueueFor<SetRecoverySecretWorker>(userId)
    }

    override fun enqueueRecoverInactivePrivateKeys(userId: UserId) {
        workManager.enqueueFor<RecoverInactivePrivateKeysWorker>(userId)
    }
}
