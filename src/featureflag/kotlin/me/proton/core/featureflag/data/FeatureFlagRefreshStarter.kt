/*
 * Starts background fetching of the rollout toggles when the app starts. androidx.startup runs
 * FeatureFlagRefreshInitializer, which gets the FeatureFlagRefreshStarter from Hilt through an
 * entry point and calls start. start schedules the fetch for no user, then follows the set of
 * Ready accounts. Each account that joins the set gets an immediate fetch and a periodic one; each
 * account that leaves has both cancelled.
 */
package me.proton.core.featureflag.data

import android.content.Context
import androidx.startup.Initializer
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import me.proton.core.account.domain.entity.AccountState
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.accountmanager.domain.getAccounts
import me.proton.core.domain.entity.UserId
import me.proton.core.featureflag.domain.FeatureFlagWorkerManager
import me.proton.core.util.kotlin.CoroutineScopeProvider

/**
 * Keeps the rollout toggles fresh: those of no account, and those of every ready account while it is ready (fetched
 * when it becomes ready, then periodically).
 */
@Singleton
class FeatureFlagRefreshStarter @Inject constructor(
    private val workerManager: FeatureFlagWorkerManager,
    private val accountManager: AccountManager,
    private val scope: CoroutineScopeProvider
) {

    fun start() {
        // The fetch for no user is scheduled once per start, whatever the accounts are.
        workerManager.enqueuePeriodic(userId = null, immediately = true)
        scope.GlobalDefaultSupervisedScope.launch {
            // ready lives only inside this collector, so it starts empty on each start. The first
            // emission therefore schedules every account that is Ready at that time.
            var ready = emptySet<UserId>()
            // distinctUntilChanged drops emissions whose set of ids has not changed, for example
            // when another field of an account changes. Example: ready {A, B} and current {B, C}
            // enqueue C and cancel A.
            accountManager.getAccounts(AccountState.Ready)
                .map { accounts -> accounts.map { it.userId }.toSet() }
                .distinctUntilChanged()
                .collect { current ->
                    (current - ready).forEach { workerManager.enqueuePeriodic(it, immediately = true) }
                    (ready - current).forEach { workerManager.cancel(it) }
                    ready = current
                }
        }
    }
}

/** Starts the [FeatureFlagRefreshStarter] when the app starts. */
class FeatureFlagRefreshInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // androidx.startup creates the Initializer, not Hilt, so constructor injection is not
        // possible here. The starter is read from the application's singleton component through
        // the entry point instead.
        EntryPointAccessors.fromApplication(context.applicationContext, FeatureFlagRefreshInitializerEntryPoint::class.java)
            .featureFlagRefreshStarter()
            .start()
    }

    /**
     * No other initializer is declared as a dependency, so this one can run in any order relative
     * to the others.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface FeatureFlagRefreshInitializerEntryPoint {
        fun featureFlagRefreshStarter(): FeatureFlagRefreshStarter
    }
}
