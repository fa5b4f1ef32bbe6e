/*
 * Runs one automatic backup when backups are enabled. It reads the current entries, passes them to
 * the backup generator, and maps the answer to a WorkManager result plus a notification. Success
 * logs and posts a success notice. Failures are handled in onFailure: no entries or a disabled
 * state ends quietly as success. A missing file name or a failed file creation disables backups
 * and notifies. A generation failure notifies but leaves backups on.
 */
package proton.android.authenticator.app.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first
import proton.android.authenticator.R
import proton.android.authenticator.business.backups.application.generate.GenerateBackupReason
import proton.android.authenticator.features.shared.entries.usecases.ObserveEntryModelsUseCase
import proton.android.authenticator.features.shared.usecases.backups.GenerateBackupUseCase
import proton.android.authenticator.features.shared.usecases.backups.ObserveBackupUseCase
import proton.android.authenticator.features.shared.usecases.backups.UpdateBackupUseCase
import proton.android.authenticator.features.shared.usecases.notifications.DispatchNotificationUseCase
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.domain.models.NotificationEvent
import proton.android.authenticator.shared.common.logs.AuthenticatorLogger

/**
 * Makes an automatic backup of the entries while backups are on, and tells of it in a notification. A backup folder
 * that can no longer be written turns automatic backups off, until a folder is chosen again.
 */
class BackupWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val dispatchNotificationUseCase: DispatchNotificationUseCase,
    private val observeEntryModelsUseCase: ObserveEntryModelsUseCase,
    private val generateBackupUseCase: GenerateBackupUseCase,
    private val observeBackupUseCase: ObserveBackupUseCase,
    private val updateBackupUseCase: UpdateBackupUseCase
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        // A disabled backup ends as success, so WorkManager neither retries nor records a failure.
        if (!observeBackupUseCase().first().isEnabled) return Result.success()

        // Takes a single snapshot of the entries with first(); later edits do not reach this
        // backup.
        return when (val answer = generateBackupUseCase(observeEntryModelsUseCase().first())) {
            is Answer.Success -> {
                AuthenticatorLogger.i(TAG, "Automatic backup generated")
                notify(R.string.notification_automatic_backups_success_title, R.string.notification_automatic_backups_success_message)
                Result.success()
            }

            is Answer.Failure -> {
                AuthenticatorLogger.w(TAG, "Could not generate automatic backup: ${answer.reason}")
                onFailure(answer.reason)
            }
        }
    }

    /**
     * The when has no else branch, so adding a GenerateBackupReason value stops compilation until
     * it is handled here.
     */
    private suspend fun onFailure(reason: GenerateBackupReason): Result = when (reason) {
        // These cases count as success, so they post no notice and lead to no retry.
        GenerateBackupReason.NoEntries,
        GenerateBackupReason.NotEnabled -> Result.success()

        GenerateBackupReason.FileCreationFailed,
        GenerateBackupReason.MissingFileName -> {
            // Re-reads the backup settings just before writing, so only isEnabled changes and the
            // other fields keep their stored values.
            updateBackupUseCase(observeBackupUseCase().first().copy(isEnabled = false))
            notify(R.string.notification_automatic_backups_title, R.string.notification_automatic_backups_message)
            // failure rather than retry, so WorkManager does not run this request again on its
            // own.
            Result.failure()
        }

        // Unlike the file cases, isEnabled is left on here.
        GenerateBackupReason.CannotGenerate -> {
            notify(R.string.notification_automatic_backups_title, R.string.notification_automatic_backups_message)
            Result.failure()
        }
    }

    private fun notify(titleResId: Int, messageResId: Int) {
        dispatchNotificationUseCase(NotificationEvent(id = NOTIFICATION_ID, titleResId = titleResId, messageResId = messageResId))
    }

    private companion object {

        private const val TAG = "BackupWorker"

        /**
         * The one id used for both the success and the failure notices.
         */
        private const val NOTIFICATION_ID = 1_001

    }

}
