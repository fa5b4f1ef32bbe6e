/*
 * Background job that ensures a key exists: when GetKeyUseCase yields a non-null key it succeeds
 * at once, otherwise it calls CreateKeyUseCase and turns that outcome into a WorkManager result.
 */
package proton.android.authenticator.app.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import proton.android.authenticator.features.shared.keys.usecases.CreateKeyUseCase
import proton.android.authenticator.features.shared.keys.usecases.GetKeyUseCase
import proton.android.authenticator.shared.common.logs.AuthenticatorLogger

class KeyWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val createKeyUseCase: CreateKeyUseCase,
    private val getKeyUseCase: GetKeyUseCase
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // Any non-null key ends the job here, so running it again never calls the create use case
        // while a key is present.
        getKeyUseCase()?.let {
            return Result.success()
        }

        // fold takes the success handler first and the failure handler second.
        return createKeyUseCase().fold(
            {
                AuthenticatorLogger.i(TAG, "Key successfully created")
                Result.success()
            },
            { reason ->
                AuthenticatorLogger.w(TAG, "Error creating key: $reason")
                // WorkManager does not retry a failure result, unlike Result.retry().
                Result.failure()
            }
        )
    }

    private companion object {
        private const val TAG = "KeyWorker"
    }

}
