/*
 * Drives key-transparency self-audits from the app lifecycle: start watches for moves to the
 * foreground and hands each account in the Ready state to schedule. Schedule prefetches the
 * feature flag, then derives the worker's delay from the last audit's timestamp.
 */
package me.proton.core.keytransparency.data

import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import me.proton.core.account.domain.entity.AccountState
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.accountmanager.domain.getAccounts
import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.domain.FeatureFlagManager
import me.proton.core.keytransparency.data.usecase.IsKeyTransparencyEnabledImpl
import me.proton.core.keytransparency.domain.repository.KeyTransparencyRepository
import me.proton.core.keytransparency.domain.usecase.GetCurrentTime
import me.proton.core.presentation.app.AppLifecycleProvider
import javax.inject.Inject
import javax.inject.Singleton

/** Each time the app comes to the foreground, schedules the self-audit of every ready account once it is due. */
@Singleton
class SelfAuditStarter @Inject constructor(
    private val accountManager: AccountManager,
    private val appLifecycleProvider: AppLifecycleProvider,
    private val keyTransparencyRepository: KeyTransparencyRepository,
    private val getCurrentTime: GetCurrentTime,
    private val selfAuditWorkScheduler: SelfAuditWorker.Scheduler,
    private val featureFlagManager: FeatureFlagManager
) {
    fun start() {
        appLifecycleProvider.lifecycle.coroutineScope.launch {
            // collectLatest cancels a pass still running when the app comes to the foreground
            // again; first() takes the ready accounts at that moment without waiting for later
            // changes.
            appLifecycleProvider.state.filter { it == AppLifecycleProvider.State.Foreground }.collectLatest {
                accountManager.getAccounts(AccountState.Ready).first().forEach { schedule(it.userId) }
            }
        }
    }

    suspend fun schedule(userId: UserId) {
        // Prefetches the key-transparency flag for this user before the audit is scheduled.
        featureFlagManager.prefetch(userId, setOf(IsKeyTransparencyEnabledImpl.FEATURE_ID))
        val last = keyTransparencyRepository.getTimestampOfSelfAudit(userId)
        // Example with SELF_AUDIT_INTERVAL 86400: last 1000 and now 50000 give 1000 + 86400 -
        // 50000 = 37400; now 100000 gives a negative value, clamped to 0; no earlier audit also
        // gives 0, so the audit runs at once.
        val delay = if (last == null) 0 else maxOf(0, last + SELF_AUDIT_INTERVAL - getCurrentTime())
        selfAuditWorkScheduler.scheduleSelfAudit(userId, delay)
    }

    private companion object { const val SELF_AUDIT_INTERVAL = 24 * 3600L }
}
