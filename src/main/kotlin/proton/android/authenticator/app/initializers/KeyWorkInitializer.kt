/*
 * Watches the signed-in user from process start and, for every distinct non-null user, enqueues a
 * one-time KeyWorker run under a fixed unique name that waits for a network connection. The
 * dependencies come from the Hilt singleton component through an entry point, because App Startup
 * creates initializers without injection. The collection runs in its own scope on the IO
 * dispatcher with a SupervisorJob. Nothing here cancels that scope, so it lives as long as the
 * process.
 */
package proton.android.authenticator.app.initializers

import android.content.Context
import androidx.startup.Initializer
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import proton.android.authenticator.app.workers.KeyWorker
import proton.android.authenticator.features.shared.users.usecases.ObserveUserUseCase
import proton.android.authenticator.shared.common.domain.dispatchers.AppDispatchers

/**
 * Makes sure the signed-in user has an entry key: the key work runs whenever a user is signed in, from the start of
 * the process on.
 */
class KeyWorkInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        val dependencies = EntryPointAccessors.fromApplication(
            context.applicationContext,
            KeyWorkInitializerDependencies::class.java
        )
        val workManager = dependencies.workManager()

        // filterNotNull drops signed-out emissions and distinctUntilChanged drops repeats of an
        // equal user. A re-emission of the same user therefore enqueues nothing, while a switch to
        // a different user enqueues again.
        dependencies.observeUserUseCase()()
            .filterNotNull()
            .distinctUntilChanged()
            .onEach {
                // KEEP leaves a pending or running KeyWork untouched, so a second user seen while
                // the first run is still waiting gets no run of its own. A new request takes
                // effect only after the earlier one has finished.
                workManager.enqueueUniqueWork(
                    WORK_NAME,
                    ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequestBuilder<KeyWorker>()
                        .setConstraints(Constraints(requiredNetworkType = NetworkType.CONNECTED))
                        .build()
                )
            }
            .launchIn(CoroutineScope(SupervisorJob() + dependencies.appDispatchers().io))
    }

    /**
     * Nothing has to initialize first, because the Hilt graph is reached through the application
     * context.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    /**
     * Accessors for the Hilt singleton bindings this initializer needs; create reads them once.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface KeyWorkInitializerDependencies {

        fun appDispatchers(): AppDispatchers

        fun observeUserUseCase(): ObserveUserUseCase

        fun workManager(): WorkManager

    }

    private companion object {

        /**
         * Every enqueue above uses this one name, which is what lets KEEP see an earlier request.
         */
        private const val WORK_NAME = "KeyWork"

    }

}
