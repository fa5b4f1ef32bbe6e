/*
 * A WorkManager job that sends one flag value, read from its input data under KEY_FEATURE_ID and
 * KEY_VALUE, to the remote data source. A failure that isRetryable accepts asks WorkManager to run
 * the job again and leaves the stored value alone. Any other failure writes the negated value into
 * the local store and ends the job in failure.
 */
package me.proton.core.featureflag.data.remote.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CancellationException
import me.proton.core.featureflag.domain.entity.FeatureId
import me.proton.core.featureflag.domain.repository.FeatureFlagLocalDataSource
import me.proton.core.featureflag.domain.repository.FeatureFlagRemoteDataSource

/**
 * Sends a flag's new value to the API. When the API refuses it, the stored value goes back to what it was.
 */
class UpdateFeatureFlagWorker @AssistedInject constructor(
    @Assisted ctx: Context,
    @Assisted param: WorkerParameters,
    private val remoteDataSource: FeatureFlagRemoteDataSource,
    private val localDataSource: FeatureFlagLocalDataSource
) : CoroutineWorker(ctx, param) {

    override suspend fun doWork(): Result {
        val userId = inputData.userId
        // This read is outside the try, so input with no feature id throws here instead of
        // returning a Result.
        val featureId = FeatureId(requireNotNull(inputData.getString(KEY_FEATURE_ID)))
        // Input with no value reads as false.
        val value = inputData.getBoolean(KEY_VALUE, false)
        return try {
            remoteDataSource.update(userId, featureId, value)
            Result.success()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (e.isRetryable()) return Result.retry()
            // The rollback stores the negation of the sent value. Sending true stores false, so it
            // restores the earlier state only when the earlier value differed from the one sent.
            localDataSource.updateValue(userId, featureId, !value)
            Result.failure()
        }
    }

    companion object {
        /**
         * Input keys; whoever enqueues this worker must put the feature id and the value under
         * these names.
         */
        const val KEY_FEATURE_ID = "featureId"
        const val KEY_VALUE = "value"
    }
}
