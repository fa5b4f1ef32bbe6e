/*
 * Keeps a user's pushes in local storage and refreshes them from the API. observeAllPushes reads
 * local storage and can start a fetch that runs on its own. fetchAllPushes replaces the local set
 * with the remote one. deletePush removes the push locally at once and leaves the API delete to a
 * DeletePushWorker. markAsStale queues a FetchPushesWorker. Both workers run only while a network
 * is connected, through the shared online constraint.
 */
package me.proton.core.push.data.repository

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import me.proton.core.domain.entity.UserId
import me.proton.core.push.data.remote.worker.DeletePushWorker
import me.proton.core.push.data.remote.worker.FetchPushesWorker
import me.proton.core.push.domain.entity.Push
import me.proton.core.push.domain.entity.PushId
import me.proton.core.push.domain.local.PushLocalDataSource
import me.proton.core.push.domain.remote.PushRemoteDataSource
import me.proton.core.push.domain.repository.PushRepository
import me.proton.core.util.kotlin.CoreLogger
import me.proton.core.util.kotlin.CoroutineScopeProvider

class PushRepositoryImpl @Inject constructor(
    private val remoteDataSource: PushRemoteDataSource,
    private val localDataSource: PushLocalDataSource,
    private val workManager: WorkManager,
    private val scopeProvider: CoroutineScopeProvider
) : PushRepository {

    private val online = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

    override fun observeAllPushes(userId: UserId, type: String, refresh: Boolean): Flow<List<Push>> =
        localDataSource.observeAllPushes(userId, type).onStart {
            // The fetch runs in a global supervised scope, so it can outlive the collector, and a
            // failure only logs a warning. The collector gets the stored pushes without waiting
            // for the fetch.
            if (refresh) {
                scopeProvider.GlobalIOSupervisedScope.launch {
                    runCatching { fetchAllPushes(userId) }.onFailure { CoreLogger.w(TAG, it) }
                }
            }
        }

    override suspend fun fetchAllPushes(userId: UserId) {
        localDataSource.replaceAllPushes(userId, remoteDataSource.getAllPushes(userId))
    }

    override suspend fun deletePush(userId: UserId, pushId: PushId) {
        // The local delete comes first, so readers of local storage stop seeing the push at once,
        // whatever later happens to the remote delete.
        localDataSource.deletePushesById(userId, pushId)
        val request = OneTimeWorkRequestBuilder<DeletePushWorker>()
            .setConstraints(online)
            .setInputData(workDataOf(DeletePushWorker.KEY_USER_ID to userId.id, DeletePushWorker.KEY_PUSH_ID to pushId.id))
            .build()
        // The name is unique per user and push, so with KEEP a second delete of the same push is
        // dropped while the first is still pending or running.
        workManager.enqueueUniqueWork("DeletePushWorker-${userId.id}-${pushId.id}", ExistingWorkPolicy.KEEP, request)
    }

    override fun markAsStale(userId: UserId) {
        val request = OneTimeWorkRequestBuilder<FetchPushesWorker>()
            .setConstraints(online)
            .setInputData(workDataOf(FetchPushesWorker.KEY_USER_ID to userId.id))
            .build()
        // With REPLACE, a new stale mark cancels any unfinished fetch for this user and queues a
        // fresh one. Repeated marks therefore leave a single pending fetch per user.
        workManager.enqueueUniqueWork("FetchPushesWorker-${userId.id}", ExistingWorkPolicy.REPLACE, request)
    }

    private companion object {
        const val TAG = "PushRepository"
    }
}
