/*
 * A background job that reads its user and the flag ids from its input, as written by
 * FeatureFlagWorkerManagerImpl.prefetch. It fetches those flags through FetchFeatureIdsRemote, and
 * runWork decides between success, retry and failure.
 */
package me.proton.core.featureflag.data.remote.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import me.proton.core.featureflag.domain.entity.FeatureId
import me.proton.core.featureflag.domain.usecase.FetchFeatureIdsRemote

/** Fetches the flags [KEY_FEATURE_IDS] of its user. */
class FetchFeatureIdsWorker @AssistedInject constructor(
    @Assisted ctx: Context,
    @Assisted param: WorkerParameters,
    private val fetchFeatureIdsRemote: FetchFeatureIdsRemote
) : CoroutineWorker(ctx, param) {

    override suspend fun doWork(): Result = runWork {
        // A missing array gives an empty set, and the fetch is still called with it.
        val featureIds = inputData.getStringArray(KEY_FEATURE_IDS).orEmpty().map(::FeatureId).toSet()
        fetchFeatureIdsRemote(inputData.userId, featureIds)
    }

    companion object {
        const val KEY_FEATURE_IDS = "featureIds"
    }
}
