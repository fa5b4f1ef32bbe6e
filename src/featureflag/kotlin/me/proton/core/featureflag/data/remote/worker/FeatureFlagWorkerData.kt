package me.proton.core.featureflag.data.remote.worker

import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.workDataOf
import kotlinx.coroutines.CancellationException
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.ApiException
import me.proton.core.network.domain.ApiResult
import me.proton.core.util.kotlin.CoreLogger

/**
 * A null userId reads back as null, which means the flags of no user.
 */
private const val KEY_USER_ID = "userId"

/** The input of a feature flag worker: its user (none: the flags of no user) and [more]. */
internal fun workerData(userId: UserId?, vararg more: Pair<String, Any?>): Data =
    workDataOf(KEY_USER_ID to userId?.id, *more)

internal val Data.userId: UserId? get() = getString(KEY_USER_ID)?.let(::UserId)

/** Runs [block]: success, or retry when the API could not be reached, else failure. */
internal suspend fun runWork(block: suspend () -> Unit): Result = try {
    block()
    Result.success()
} catch (e: CancellationException) {
    // Rethrown so that cancelling the work ends it instead of being counted as a failure.
    throw e
} catch (e: Exception) {
    CoreLogger.w("FeatureFlagWorker", e)
    // Anything other than a retryable API error fails for good, so a refused request is not
    // retried forever.
    if (e.isRetryable()) Result.retry() else Result.failure()
}

/** No answer, or one the server may give differently later (5xx, 429). */
internal fun Throwable.isRetryable(): Boolean = when (val error = (this as? ApiException)?.error) {
    is ApiResult.Error.Connection -> true
    is ApiResult.Error.Http -> error.httpCode >= 500 || error.httpCode == 429
    else -> false
}
