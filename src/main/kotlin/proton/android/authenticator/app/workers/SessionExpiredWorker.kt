/*
 * When sync is on and no account is in the Ready state, it first unsyncs the entries and then
 * writes settings with sync turned off. In every other case it does nothing and succeeds. The
 * order matters: sync stays enabled until the unsync has worked. A failure at either step returns
 * retry, and the next attempt finds sync still on and repeats both steps.
 */
package proton.android.authenticator.app.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first
import me.proton.core.account.domain.entity.AccountState
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.accountmanager.domain.getAccounts
import proton.android.authenticator.features.shared.entries.usecases.UnsyncEntriesUseCase
import proton.android.authenticator.features.shared.usecases.settings.ObserveSettingsUseCase
import proton.android.authenticator.features.shared.usecases.settings.UpdateSettingsUseCase
import proton.android.authenticator.shared.common.domain.answers.Answer
import proton.android.authenticator.shared.common.logs.AuthenticatorLogger

/**
 * Turns sync off once no account is signed in any more (its session expired): the entries stay on the device only.
 */
class SessionExpiredWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val accountManager: AccountManager,
    private val observeSettingsUseCase: ObserveSettingsUseCase,
    private val unsyncEntriesUseCase: UnsyncEntriesUseCase,
    private val updateSettingsUseCase: UpdateSettingsUseCase
) : CoroutineWorker(context, workerParameters) {

    override suspend fun doWork(): Result {
        val settings = observeSettingsUseCase().first()

        // Null settings count as sync off. For example, sync on with one Ready account returns
        // success at once, while sync on with no Ready account goes on to unsync.
        if (settings?.isSyncEnabled != true || accountManager.getAccounts(AccountState.Ready).first().isNotEmpty()) {
            return Result.success()
        }

        // retry lets WorkManager run this again later with backoff. Settings are left untouched,
        // so the guard above still passes on that run.
        if (unsyncEntriesUseCase() is Answer.Failure) {
            AuthenticatorLogger.w(TAG, "Error unsyncing entries after the session expired")
            return Result.retry()
        }

        // The write starts from the snapshot read at the top. If the write fails, the retry
        // repeats the unsync before trying the write again.
        return updateSettingsUseCase(settings.copy(isSyncEnabled = false)).fold(
            {
                AuthenticatorLogger.i(TAG, "Sync turned off: the session expired")
                Result.success()
            },
            { reason ->
                AuthenticatorLogger.w(TAG, "Error turning sync off: $reason")
                Result.retry()
            }
        )
    }

    private companion object {
        /**
         * Log tag for this worker's messages.
         */
        private const val TAG = "SessionExpiredWorker"
    }

}
