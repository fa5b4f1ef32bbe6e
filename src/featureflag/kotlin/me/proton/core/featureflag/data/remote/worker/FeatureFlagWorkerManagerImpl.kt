/*
 * Turns feature flag work into WorkManager jobs, and each job needs a network connection. There
 * are three kinds: pushing a changed value, prefetching given flags, and fetching the rollout
 * toggles once now and then every hour. workerData passes each job its user, with a null user
 * written as null. Unique names built from the user id, or "no_user", let later calls replace,
 * keep or cancel a given user's jobs. cancel stops only the toggle fetches.
 */
package me.proton.core.featureflag.data.remote.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.domain.FeatureFlagWorkerManager
import me.proton.core.featureflag.domain.entity.FeatureFlag
import me.proton.core.featureflag.domain.entity.FeatureId

class FeatureFlagWorkerManagerImpl @Inject constructor(
    @ApplicationContext context: Context,
    private val workManager: WorkManager
) : FeatureFlagWorkerManager {

    /**
     * One constraint set is shared by every request: each job waits until the device is connected.
     */
    private val online = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

    override fun update(featureFlag: FeatureFlag) {
        val request = OneTimeWorkRequestBuilder<UpdateFeatureFlagWorker>()
            .setConstraints(online)
            .setInputData(
                workerData(
                    featureFlag.userId,
                    UpdateFeatureFlagWorker.KEY_FEATURE_ID to featureFlag.featureId.id,
                    UpdateFeatureFlagWorker.KEY_VALUE to featureFlag.value
                )
            )
            .build()
        // The name is unique per user and flag, and REPLACE cancels any pending job under it, so
        // the last value set is the one sent. Example: setting true and then false while offline
        // sends only false.
        workManager.enqueueUniqueWork(
            "UpdateFeatureFlagWorker-${featureFlag.userId.key()}-${featureFlag.featureId.id}",
            ExistingWorkPolicy.REPLACE,
            request
        )
    }

    override fun prefetch(userId: UserId?, featureIds: Set<FeatureId>) {
        val request = OneTimeWorkRequestBuilder<FetchFeatureIdsWorker>()
            .setConstraints(online)
            .setInputData(
                workerData(userId, FetchFeatureIdsWorker.KEY_FEATURE_IDS to featureIds.map { it.id }.toTypedArray())
            )
            .build()
        // A plain enqueue with no unique name, so each call adds its own job, duplicates included.
        workManager.enqueue(request)
    }

    override fun enqueuePeriodic(userId: UserId?, immediately: Boolean) {
        if (immediately) {
            val now = OneTimeWorkRequestBuilder<FetchUnleashTogglesWorker>()
                .setConstraints(online)
                .setInputData(workerData(userId))
                .build()
            // REPLACE drops a pending one-off fetch for this user and queues this one in its
            // place.
            workManager.enqueueUniqueWork(oneTimeName(userId), ExistingWorkPolicy.REPLACE, now)
        }
        // The initial delay of one period keeps the first periodic run from landing on top of the
        // immediate fetch. With immediately false, the first fetch comes only after an hour.
        val periodic = PeriodicWorkRequestBuilder<FetchUnleashTogglesWorker>(REFRESH_HOURS, TimeUnit.HOURS)
            .setConstraints(online)
            .setInitialDelay(REFRESH_HOURS, TimeUnit.HOURS)
            .setInputData(workerData(userId))
            .build()
        // KEEP leaves an existing periodic job and its schedule in place, so calling this again
        // does not push the next run back.
        workManager.enqueueUniquePeriodicWork(periodicName(userId), ExistingPeriodicWorkPolicy.KEEP, periodic)
    }

    /**
     * Cancels the one-off and periodic toggle fetches of the user. update and prefetch jobs are
     * left running.
     */
    override fun cancel(userId: UserId?) {
        workManager.cancelUniqueWork(oneTimeName(userId))
        workManager.cancelUniqueWork(periodicName(userId))
    }

    private fun oneTimeName(userId: UserId?) = "FetchUnleashTogglesWorker-${userId.key()}"

    private fun periodicName(userId: UserId?) = "FetchUnleashTogglesWorker-periodic-${userId.key()}"

    private fun UserId?.key() = this?.id ?: "no_user"

    private companion object {
        const val REFRESH_HOURS = 1L
    }
}
