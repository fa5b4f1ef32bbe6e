/*
 * Reads the current entries once and passes them to the sync use case, then maps its answer to a
 * WorkManager result. Success maps to success, the CannotSyncEntries reason to retry, and any
 * other reason to failure. The initializers enqueue it both as a one-time request and as a
 * periodic request.
 */
package proton.android.authenticator.app.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first
import proton.android.authenticator.business.entries.application.syncall.SyncEntriesReason
import proton.android.authenticator.features.shared.entries.usecases.ObserveEntryModelsUseCase
import proton.android.authenticator.features.shared.entries.usecases.SyncEntriesModelsUseCase
import proton.android.authenticator.shared.common.logs.AuthenticatorLogger

/**
 * Syncs the entries with the server.
 */
class SyncWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val observeEntryModelsUseCase: ObserveEntryModelsUseCase,
    private val syncEntriesModelsUseCase: SyncEntriesModelsUseCase
) : CoroutineWorker(context, workerParameters) {

    /**
     * first() takes one snapshot of the entry list; fold handles the success value first and the
     * failure reason second.
     */
    override suspend fun doWork(): Result = syncEntriesModelsUseCase(observeEntryModelsUseCase().first()).fold(
        {
            AuthenticatorLogger.i(TAG, "Entries successfully synced")
            Result.success()
        },
        { reason ->
            AuthenticatorLogger.w(TAG, "Error syncing entries: $reason")
            // Only a failed call is worth another try; without a user or a key there is nothing to sync with.
            if (reason == SyncEntriesReason.CannotSyncEntries) Result.retry() else Result.failure()
        }
    )

    private companion object {
        // Log tag for this worker's messages.
        private const val TAG = "SyncWorker"
    }

}
