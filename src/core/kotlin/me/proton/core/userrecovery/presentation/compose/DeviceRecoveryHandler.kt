/*
 * Runs the device recovery steps for as long as the app process lives, starting them at app
 * startup. DeviceRecoveryHandler turns each of four user streams into an action: queueing a secret
 * worker, building and storing a recovery file, queueing key recovery, or deleting the files of
 * users with device recovery off. DeviceRecoveryInitializer reaches the handler through a Hilt
 * entry point, calls start, then runs the notification setup.
 */
package me.proton.core.userrecovery.presentation.compose

import android.content.Context
import androidx.startup.Initializer
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.proton.core.userrecovery.data.usecase.DeleteRecoveryFiles
import me.proton.core.userrecovery.data.usecase.ObserveUserDeviceRecovery
import me.proton.core.userrecovery.data.usecase.ObserveUsersWithInactiveKeysForRecovery
import me.proton.core.userrecovery.data.usecase.ObserveUsersWithRecoverySecretButNoFile
import me.proton.core.userrecovery.data.usecase.ObserveUsersWithoutRecoverySecret
import me.proton.core.userrecovery.data.usecase.StoreRecoveryFile
import me.proton.core.userrecovery.domain.IsDeviceRecoveryEnabled
import me.proton.core.userrecovery.domain.usecase.GetRecoveryFile
import me.proton.core.userrecovery.domain.worker.UserRecoveryWorkerManager
import me.proton.core.util.kotlin.CoroutineScopeProvider
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the users' keys recoverable on this device while it runs: a recovery secret is set for users without one, a
 * recovery file kept for a secret without one here, inactive keys recovered from the files; users who turned device
 * recovery off lose their files.
 */
@Singleton
class DeviceRecoveryHandler @Inject constructor(
    private val scopeProvider: CoroutineScopeProvider,
    private val deleteRecoveryFiles: DeleteRecoveryFiles,
    private val getRecoveryFile: GetRecoveryFile,
    private val isDeviceRecoveryEnabled: IsDeviceRecoveryEnabled,
    private val observeUserDeviceRecovery: ObserveUserDeviceRecovery,
    private val observeUsersWithInactiveKeysForRecovery: ObserveUsersWithInactiveKeysForRecovery,
    private val observeUsersWithoutRecoverySecret: ObserveUsersWithoutRecoverySecret,
    private val observeUsersWithRecoverySecretButNoFile: ObserveUsersWithRecoverySecretButNoFile,
    private val storeRecoveryFile: StoreRecoveryFile,
    private val userRecoveryWorkerManager: UserRecoveryWorkerManager
) {
    fun start() {
        // Checked once with no user: when it is off both in the app resource and in the flag read
        // without a user, no collector is started at all.
        if (!isDeviceRecoveryEnabled(null)) return
        // Each stream is collected in its own coroutine in this scope, so a second call to start
        // would add a second set of collectors.
        val scope = scopeProvider.GlobalDefaultSupervisedScope
        observeUsersWithoutRecoverySecret().onEach { users -> users.forEach(userRecoveryWorkerManager::enqueueSetRecoverySecret) }
            .launchIn(scope)
        // Each file is built and stored in its own coroutine, and any failure, such as having no
        // verified secret, is swallowed, so one user's failure does not stop this stream's
        // collection.
        observeUsersWithRecoverySecretButNoFile().onEach { users ->
            users.forEach { userId -> scope.launch { runCatching { storeRecoveryFile(getRecoveryFile(userId), userId) } } }
        }.launchIn(scope)
        observeUsersWithInactiveKeysForRecovery().onEach { users ->
            users.forEach(userRecoveryWorkerManager::enqueueRecoverInactivePrivateKeys)
        }.launchIn(scope)
        // This runs on every emission, so an off user's files are deleted again each time the list
        // changes.
        observeUserDeviceRecovery().onEach { users ->
            users.filterNot { it.second }.forEach { (user, _) -> deleteRecoveryFiles(user.userId) }
        }.launchIn(scope)
    }
}

/** Starts the [DeviceRecoveryHandler] and the [DeviceRecoveryNotificationSetup] when the app starts. */
class DeviceRecoveryInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        val entryPoint = EntryPointAccessors.fromApplication(context.applicationContext, DeviceRecoveryInitializerEntryPoint::class.java)
        // Returns after launching the collectors and does not wait for them.
        entryPoint.deviceRecoveryHandler().start()
        entryPoint.deviceRecoveryNotificationSetup()()
    }

    /**
     * No other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DeviceRecoveryInitializerEntryPoint {
        fun deviceRecoveryHandler(): DeviceRecoveryHandler
        fun deviceRecoveryNotificationSetup(): DeviceRecoveryNotificationSetup
    }
}
