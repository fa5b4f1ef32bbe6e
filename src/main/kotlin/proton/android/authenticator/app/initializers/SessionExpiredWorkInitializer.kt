/*
 * Listens to the account manager for accounts in the Disabled state, including those already
 * Disabled when collection starts. Each such emission enqueues a one-time SessionExpiredWorker
 * under a fixed unique name. Dependencies come from the Hilt singleton component through an entry
 * point. The collection runs on the IO dispatcher in a SupervisorJob scope that the code here
 * never cancels.
 */
package proton.android.authenticator.app.initializers

import android.content.Context
import androidx.startup.Initializer
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.proton.core.account.domain.entity.AccountState
import me.proton.core.accountmanager.domain.AccountManager
import me.proton.core.accountmanager.domain.onAccountState
import proton.android.authenticator.app.workers.SessionExpiredWorker
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers

/**
 * Runs the session-expired work whenever an account is signed out by the server (its session ended), including one
 * found so at the start of the process.
 */
class SessionExpiredWorkInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        val dependencies = EntryPointAccessors.fromApplication(
            context.applicationContext,
            SessionExpiredWorkInitializerDependencies::class.java
        )
        val workManager = dependencies.workManager()

        // With initialState = true, accounts already Disabled at collection start are reported
        // too, not only later changes into that state.
        dependencies.accountManager()
            .onAccountState(AccountState.Disabled, initialState = true)
            .onEach {
                // REPLACE cancels a pending or running SessionExpiredWork and starts this request,
                // so the worker checks the newest account state. No constraint is set, so the run
                // does not wait for a network connection.
                workManager.enqueueUniqueWork(
                    WORK_NAME,
                    ExistingWorkPolicy.REPLACE,
                    OneTimeWorkRequestBuilder<SessionExpiredWorker>().build()
                )
            }
            .launchIn(CoroutineScope(SupervisorJob() + dependencies.appDispatchers().io))
    }

    /**
     * No initializer has to run before this one; dependencies come through the application
     * context.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    /**
     * Accessors for the Hilt singleton bindings used once in create.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface SessionExpiredWorkInitializerDependencies {

        fun accountManager(): AccountManager

        fun appDispatchers(): AppDispatchers

        fun workManager(): WorkManager

    }

    private companion object {

        /**
         * Unique name that lets REPLACE find and cancel the previous request.
         */
        private const val WORK_NAME = "SessionExpiredWork"

    }

}
